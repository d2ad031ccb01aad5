/*
 * Draws a tappable row with the selected country's icon, its code in bold and a dropdown arrow,
 * and passes taps to onClick. For screen readers the whole row carries one description built from
 * the country's id and code strings. The images have no descriptions and the code text has its
 * semantics cleared, so the row is announced once rather than piece by piece.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

@Composable
internal fun CountryLeadingView(
    selectedCountry: CountryOption,
    onClick: () -> Unit,
) {
    // Both id and code are string resource ids, so each is resolved first and then passed as a
    // format argument to the description template.
    val description = stringResource(
        R.string.transfer_screen_country_leading_content_description,
        stringResource(selectedCountry.id),
        stringResource(selectedCountry.code),
    )
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp)
            .semantics {
                // The description sits on the clickable row itself, so it is what gets announced
                // when the row is focused as one tappable element.
                this.contentDescription = description
            },
    ) {
        // A null description marks the icon as decorative, because the row's description already
        // names the country.
        Image(
            painter = painterResource(selectedCountry.icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.FillHeight,
        )
        Spacer(Modifier.width(8.dp))
        // clearAndSetSemantics with an empty block removes this text from the accessibility tree,
        // so the code is not read a second time after the row's description.
        Text(
            text = stringResource(selectedCountry.code),
            style = MaterialTheme.typography.bodyMedium,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.clearAndSetSemantics { },
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_country_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp),
            contentScale = ContentScale.FillHeight,
        )
    }
}
