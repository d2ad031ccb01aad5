/*
 * Turns a rectangle drawable into a painter and hands it to c1_2.a, along with a modifier chain
 * that carries the caller's optional top and bottom paddings and a 50 dp value.
 */
package progress

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import e3.j_2
import e3.k0_2
import androidx.compose.ui.Modifier
import app.dispatch6.c1_2
import lambdas.ModifierLambda
import lambdas.painter
import app.ui.layout.x1_2
import androidx.compose.ui.graphics.Color
import screen.createRectDrawable

/**
 * Paddings arrive as plain Ints and become dp only inside the chain, so padTop 8 gives 8.dp and a
 * null padding gives 0.dp.
 */
@Composable
fun ProgressSpinner(padTop: Int?, padBottom: Int?) {
    c1_2.a(
        painter(
            createRectDrawable(
                1.0f,
                1.0f,
                Color.d
            )
        ),
        null,
        b_2.e(
            // Only the top and bottom paddings are set; start and end stay at zero
            x1_2.j(
                k0_2.a(Modifier.Companion, ModifierLambda(16)),
                0.dp,
                (padTop ?: 0).dp,
                0.dp,
                (padBottom ?: 0).dp
            ),
            50.dp
        ),
        contentScale = j_2.a_2.a
    )
}
