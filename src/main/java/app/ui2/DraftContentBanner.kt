package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lambdas.localLocalization
import com.allevan.nbaallstar.R

/**
 * The banner the app overlay (ConcreteAppOverlay) shows over the screens: a card whose body is a
 * padded row of a warning icon and the draft-content banner title, looked up in the localizer the
 * composition provides (the card body is the Compose lambda app/ui2/CardContent.java).
 */
@Composable
fun CardContent() {
    Card(colors = CardDefaults.cardColors(containerColor = Color.DarkGray)) {
        Row(Modifier.padding(horizontal = 10.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.ic_warning), null)
            Spacer(Modifier.width(8.dp))
            Text(localLocalization.current.localizeOrKey("lorroRen.draft_content_banner.title"), color = Color.White, fontSize = 12.sp)
        }
    }
}
