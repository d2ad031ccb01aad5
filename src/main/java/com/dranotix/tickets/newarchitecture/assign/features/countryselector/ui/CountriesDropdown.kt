/*
 * Shows a dropdown menu of country options, each row with a flag, a name and a code, and a tick
 * beside the option whose id matches selectedOption. The caller drives it: expanded decides
 * whether the menu shows, a tap reports the option through onOptionSelected, and outside taps or
 * back go to onDismissRequest. Each item gives screen readers one combined description, and the
 * visible texts are cleared from semantics so nothing is announced twice.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
/**
 * Holds no state of its own, and a click does not close the menu, so the caller must set expanded
 * to false after handling a selection.
 */
@Composable
fun CountriesDropdown(
    expanded: Boolean,
    options: List<CountryOption>,
    onOptionSelected: (CountryOption) -> Unit,
    onDismissRequest: () -> Unit,
    selectedOption: CountryOption
) {
    // The white background is drawn with 8dp rounded corners behind the menu content.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp))
    ) {
        // The description is resolved per option during composition, passing the resolved name and
        // then the code as the format string's two arguments.
        options.forEach { option ->
            val countryContentDescription: String = stringResource(
                id = R.string.transfer_screen_country_item_content_description,
                formatArgs = *arrayOf(
                    stringResource(id = option.id),
                    stringResource(id = option.code)
                )
            )
            // The item fills the menu width, so the trailing tick lines up at the same edge on
            // every row.
            DropdownMenuItem(
                text = {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The row is announced through the item's content description instead
                        Text(
                            text = stringResource(id = option.id),
                            fontStyle = null,
                            modifier = Modifier.clearAndSetSemantics {}
                        )
                        // An 8dp gap separates the name from the lighter-weight code text.
                        Spacer(
                            modifier = Modifier.width(8.dp)
                        )
                        Text(
                            text = stringResource(id = option.code),
                            fontWeight = FontWeight.Light,
                            modifier = Modifier.clearAndSetSemantics {}
                        )
                    }
                },
                onClick = { onOptionSelected(option) },
                leadingIcon = {
                    Image(
                        painter = painterResource(id = option.icon),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.Fit
                    )
                },
                trailingIcon = {
                    if (option.id == selectedOption.id) {
                        // Selection is compared by id only, so any option sharing the selected
                        // option's id also shows the tick.
                        Image(
                            painter = painterResource(id = R.drawable.ic_country_tick),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        // This replaces the cleared child texts, and both images have null
                        // descriptions, so this string is all the item announces.
                        contentDescription = countryContentDescription
                    }
            )
        }
    }
}
