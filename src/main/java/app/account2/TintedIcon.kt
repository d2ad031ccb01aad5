package app.account2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.allevan.nbaallstar.R
import uikit.rememberIconPainter

/**
 * The icon named [name] (the account icon when no name is given), drawn in [tint].
 */
@Composable
fun TintedIcon(name: String?, tint: Color) {
    Icon(
        painter = if (name != null) rememberIconPainter(name) else painterResource(R.drawable.ic_user_circle),
        contentDescription = null,
        tint = tint,
    )
}
