/*
 * Draws a 100dp circular avatar filled with a sweep gradient built from the theme's gradient start
 * and end colors, each resolved for the light or dark system theme. Centered over it is either the
 * account's initials in bold 40sp text or a 50dp user-circle icon, both tinted with the caller's
 * textColor.
 */
package app.account2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.isSystemInDarkTheme as isDarkTheme
import androidx.compose.ui.unit.sp
import app.color.toComposeColor
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider
import com.allevan.leapmobile.lorroren.color.ThemeColors
import java.util.Locale
import androidx.compose.ui.text.font.FontWeight
@Composable
fun AccountCard(account: AccountProvider.AccountInfo?, textColor: Color) {
    val cardAccount = account
    Card(
        modifier = Modifier.size(100.dp),
        shape = CircleShape
    ) {
        val isDark = isDarkTheme()
        // resolve(isDark) picks the light or dark variant of each gradient end from
        // ThemeColors.current().
        val gradientColors = listOf(
            ThemeColors.current().gradient.start.resolve(isDark).toComposeColor(),
            ThemeColors.current().gradient.end.resolve(isDark).toComposeColor()
        )
        // Offset(1f, 1f) is the sweep center in pixels, so colors radiate from the top-left corner
        // rather than the box center.
        Box(
            modifier = Modifier.fillMaxSize().background(Brush.sweepGradient(gradientColors, Offset(1f, 1f))),
            contentAlignment = Alignment.Center
        ) {
            // Initials of the account when present, a placeholder icon otherwise
            if (cardAccount != null) {
                // Only the first character is kept, uppercased with Locale.ROOT so the device
                // locale cannot change it; a missing key or empty value gives null.
                val firstName = cardAccount.info["firstName"]?.firstOrNull()?.toString()?.uppercase(Locale.ROOT)
                val lastName = cardAccount.info["lastName"]?.firstOrNull()?.toString()?.uppercase(Locale.ROOT)
                // orEmpty lets either part be absent: firstName "ada" with no lastName gives "A",
                // and neither gives an empty text.
                val initials = firstName.orEmpty() + lastName.orEmpty()
                // fillMaxWidth together with TextAlign.Center centers the initials horizontally
                // inside the circle.
                Text(
                    initials,
                    modifier = Modifier.fillMaxWidth(),
                    color = textColor,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            } else {
                // A null contentDescription marks the icon as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = com.allevan.nbaallstar.R.drawable.ic_user_circle),
                    contentDescription = null,
                    modifier = Modifier.size(50.dp),
                    colorFilter = ColorFilter.tint(textColor)
                )
            }
        }
    }
}
