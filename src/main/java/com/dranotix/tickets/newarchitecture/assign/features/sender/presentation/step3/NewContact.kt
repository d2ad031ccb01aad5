/*
 * Renders a bottom sheet form for a new contact's first name, last name and either an email
 * address or a phone number, and hands the result to the caller as a Contact. NewContact seeds
 * three local text states from the view state's default contact and draws three fields through the
 * private LabeledTextFieldWithError helper. Each field's error message is picked from the view
 * state's error value. Only the Mail and Phone sources get real labels, messages and contact
 * types; any other source shows blank fields and "-" texts. Confirming, by button or by the Done
 * key on the last field, builds the Contact here, putting the selected country's code text in
 * front of phone numbers. Switching between email and phone is left to the caller through
 * onChangeManualContactType.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingView
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator.ContactErrorType
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * Draws one labelled text field with an optional warning row under it. When
 * countriesSelectorParams is given, it also adds a country leading icon and the countries
 * dropdown. The caller owns the text: the field shows value and reports each edit through
 * onValueChange without keeping a copy of its own. isError and supportingText arrive separately,
 * so the red outline and the warning row match only when the caller derives both from the same
 * error, as NewContact does.
 */
@Composable
private fun LabeledTextFieldWithError(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String,
    isError: Boolean,
    supportingText: String?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
    countriesSelectorParams: CountriesSelectorParams? = null,
) {
    // Label, field and warning sit in this Column. The dropdown further down is emitted after the
    // Column, so the modifier passed in does not apply to it.
    Column(modifier = modifier) {
        Text(
            text = label,
            modifier = Modifier.padding(bottom = 8.dp),
            color = Color(android.graphics.Color.parseColor("#646464"))
        )

        // The border modifier draws a second outline around the text field's own one. It turns red
        // with isError and otherwise uses the same grey as the unfocused border color.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = if (isError) Color.Red else Color(android.graphics.Color.parseColor("#999999")),
                    shape = RoundedCornerShape(4.dp)
                )
                .fillMaxWidth()
                .focusRequester(focusRequester),
            placeholder = {
                Text(
                    text = placeholder,
                    color = Color(android.graphics.Color.parseColor("#646464"))
                )
            },
            leadingIcon = if (countriesSelectorParams != null) {
                {
                    // The leading icon is only built when selector params exist. Tapping it calls
                    // onOpenCountriesSelector with the currently selected option.
                    CountryLeadingView(
                        countriesSelectorParams.selectedCountryOption,
                        {
                            countriesSelectorParams.onOpenCountriesSelector(countriesSelectorParams.selectedCountryOption)
                        }
                    )
                }
            } else null,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            shape = RoundedCornerShape(4.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.Black,
                unfocusedBorderColor = Color(android.graphics.Color.parseColor("#999999")),
                errorBorderColor = if (isError) Color.Red else Color(android.graphics.Color.parseColor("#999999")),
            )
        )

        // The warning row depends only on supportingText being non-null, not on isError.
        // NewContact passes null whenever the error belongs to another field, so each message
        // shows under one field only.
        if (supportingText != null) {
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.warning),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = supportingText,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    // The dropdown is composed whenever params are present, and isCountriesSelectorOpened decides
    // whether it is open. Picking an option and dismissing are forwarded straight to the params'
    // callbacks.
    if (countriesSelectorParams != null) {
        CountriesDropdown(
            countriesSelectorParams.isCountriesSelectorOpened,
            countriesSelectorParams.countryOptions,
            { countriesSelectorParams.onSelectorCountryOption(it) },
            { countriesSelectorParams.onDismissCountrySelector() },
            countriesSelectorParams.selectedCountryOption
        )
    }
}

/**
 * viewState decides between mail and phone mode and carries the error to display. The fields are
 * not checked here: errors are only shown from viewState.error, and onConfirm receives whatever
 * text is typed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewContact(
    sheetState: SheetState,
    viewState: AssignSenderState.Step3.AssigneeSelection.SelectContact.Source,
    onChangeManualContactType: (Contact.Type) -> Unit,
    onCancel: () -> Unit,
    onConfirm: (Contact) -> Unit,
    countriesSelectorParams: CountriesSelectorParams?
) {
    // createRefs returns a destructurable factory of FocusRequesters. remember keeps the same
    // three across recompositions, so the keyboard actions below always target the requesters
    // attached to the fields.
    val (firstNameFocusRequester, lastNameFocusRequester, valueFocusRequester) = remember {
        FocusRequester.createRefs()
    }
    // Used only by the Done action of the last field, to clear focus before confirming.
    val focusManager: FocusManager = LocalFocusManager.current

    // For Mail and Phone, the starting text comes from defaultContact, where info holds the email
    // or phone text. A null contact or null parts become empty strings, and any other source
    // starts fully blank.
    val (firstName, lastName, value) =
        when (viewState) {
            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> {
                Triple(
                    viewState.defaultContact?.firstName.orEmpty(),
                    viewState.defaultContact?.lastName.orEmpty(),
                    viewState.defaultContact?.info.orEmpty()
                )
            }
            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> {
                Triple(
                    viewState.defaultContact?.firstName.orEmpty(),
                    viewState.defaultContact?.lastName.orEmpty(),
                    viewState.defaultContact?.info.orEmpty()
                )
            }
            else -> Triple("", "", "")
        }

    // remember has no keys, so firstName, lastName and value are read only on the first
    // composition. If viewState later brings another default contact or switches between Mail and
    // Phone, the fields keep their current text. The one exception is the switch link, which
    // clears valueState itself.
    val firstNameState = remember { mutableStateOf(firstName) }
    val lastNameState = remember { mutableStateOf(lastName) }
    val valueState = remember { mutableStateOf(value) }

    // A swipe down or a tap outside the sheet goes through onCancel, the same callback as the
    // Cancel button, so the caller handles both in one place.
    ModalBottomSheet(
        onDismissRequest = { onCancel() },
        containerColor = Color.White,
        sheetState = sheetState,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // verticalScroll lets the form scroll when it is taller than the sheet, and imePadding
        // adds bottom space for the on-screen keyboard. The padding here is horizontal only.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp)
                .imePadding()
        ) {
            // A 24 by 4 dp dark bar drawn at the start of the content column, above the title.
            Box(
                modifier = Modifier
                    .size(24.dp, 4.dp)
                    .background(color = Color(android.graphics.Color.parseColor("#121212")), shape = RectangleShape)
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = stringResource(R.string.tickets_assign_new_contacts_recipient_details),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleLarge
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Shows an error only for EMPTY_FIRST_NAME under Mail or Phone. Because && binds
            // tighter than ||, isError reads as (Mail and empty first name) or (Phone and empty
            // first name). The Next action moves focus to the last name field.
            LabeledTextFieldWithError(
                label = stringResource(R.string.tickets_assign_new_contacts_first_name),
                value = firstNameState.value,
                onValueChange = { firstNameState.value = it },
                placeholder = stringResource(R.string.tickets_assign_new_contacts_enter_first_name),
                isError = viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail && viewState.error == ContactValidator.ContactErrorType.EMPTY_FIRST_NAME
                        || viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone && viewState.error == ContactValidator.ContactErrorType.EMPTY_FIRST_NAME,
                supportingText = if (viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail) {
                    // Each branch reads error after the smart cast to its own subtype. Any other
                    // source never gets a message.
                    if (viewState.error == ContactValidator.ContactErrorType.EMPTY_FIRST_NAME)
                        stringResource(R.string.tickets_assign_new_contact_error_empty_first_name) else null
                } else if (viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone) {
                    if (viewState.error == ContactValidator.ContactErrorType.EMPTY_FIRST_NAME)
                        stringResource(R.string.tickets_assign_new_contact_error_empty_first_name) else null
                } else null,
                keyboardOptions = KeyboardOptions.Default,
                keyboardActions = KeyboardActions(onNext = { lastNameFocusRequester.requestFocus() }),
                focusRequester = firstNameFocusRequester,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Mirrors the first name field, keyed to EMPTY_LAST_NAME. Its Next action moves focus
            // to the email or phone field.
            LabeledTextFieldWithError(
                label = stringResource(R.string.tickets_assign_new_contacts_last_name),
                value = lastNameState.value,
                onValueChange = { lastNameState.value = it },
                placeholder = stringResource(R.string.tickets_assign_new_contacts_enter_last_name),
                isError = viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail &&
                        viewState.error == ContactValidator.ContactErrorType.EMPTY_LAST_NAME
                        || viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone && viewState.error == ContactValidator.ContactErrorType.EMPTY_LAST_NAME,
                supportingText = if (viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail) {
                    // Same per-subtype check as the first name message, with the last name error
                    // string.
                    if (viewState.error == ContactValidator.ContactErrorType.EMPTY_LAST_NAME)
                        stringResource(R.string.tickets_assign_new_contact_error_empty_last_name) else null
                } else if (viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone) {
                    if (viewState.error == ContactValidator.ContactErrorType.EMPTY_LAST_NAME)
                        stringResource(R.string.tickets_assign_new_contact_error_empty_last_name) else null
                } else null,
                keyboardOptions = KeyboardOptions.Default,
                keyboardActions = KeyboardActions(onNext = { valueFocusRequester.requestFocus() }),
                focusRequester = lastNameFocusRequester,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // code is passed to stringResource, so it is a string resource id. The prefix is ""
            // when there are no params, no selection or no code. It is resolved during
            // composition, so both confirm paths use the value from the latest composition.
            val smsPrefix = countriesSelectorParams?.selectedCountryOption?.code?.let { stringResource(it) }.orEmpty()
            // The third field is the email or phone field, chosen by source. It is the only field
            // given countriesSelectorParams, so the country icon and dropdown appear beside it
            // whenever the caller passes params, in Mail mode too.
            LabeledTextFieldWithError(
                label = when (viewState) {
                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> stringResource(R.string.tickets_assign_new_contacts_email)
                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> stringResource(R.string.tickets_assign_new_contacts_mobile_number)
                    else -> "-"
                },
                value = valueState.value,
                onValueChange = { valueState.value = it },
                placeholder = when (viewState) {
                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> stringResource(R.string.tickets_assign_new_contacts_enter_email)
                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> stringResource(R.string.tickets_assign_new_contacts_phone_placeholder)
                    else -> "-"
                },
                isError = when (viewState) {
                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> when (viewState.error) {
                        // MISSING_EMAIL, INVALID_EMAIL and SAME_EMAIL mark this field red in Mail
                        // mode. Any other error, including the name errors, leaves it plain.
                        ContactErrorType.MISSING_EMAIL,
                        ContactErrorType.INVALID_EMAIL,
                        ContactErrorType.SAME_EMAIL -> true
                        else -> false
                    }
                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> when (viewState.error) {
                        // The phone counterpart: MISSING_RECIPIENT_PHONE, INVALID_PHONE and
                        // SAME_PHONE mark the field in Phone mode.
                        ContactErrorType.MISSING_RECIPIENT_PHONE,
                        ContactErrorType.INVALID_PHONE,
                        ContactErrorType.SAME_PHONE -> true
                        else -> false
                    }
                    else -> false
                },
                supportingText = when (viewState) {
                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> when (viewState.error) {
                        // These messages map one to one to the isError cases above, so the outline
                        // and the message change together.
                        ContactErrorType.MISSING_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_missing_email)
                        ContactErrorType.INVALID_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_invalid_email)
                        ContactErrorType.SAME_EMAIL -> stringResource(R.string.tickets_assign_new_contact_error_same_email)
                        else -> null
                    }
                    is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> when (viewState.error) {
                        // The phone messages pair with the phone error cases in the same way. Any
                        // other error leaves the row hidden.
                        ContactErrorType.MISSING_RECIPIENT_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_missing_recipient_phone)
                        ContactErrorType.INVALID_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_invalid_phone)
                        ContactErrorType.SAME_PHONE -> stringResource(R.string.tickets_assign_new_contact_error_same_phone)
                        else -> null
                    }
                    else -> null
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone) {
                        // Only the Phone source gets the phone keyboard. Mail and any other source
                        // get the email keyboard. ImeAction.Done makes the Done key run onDone
                        // below.
                        KeyboardType.Phone
                    } else {
                        KeyboardType.Email
                    },
                    imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.clearFocus(false)
                    onConfirm(
                        Contact(
                            firstNameState.value,
                            lastNameState.value,
                            if (viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail) valueState.value else smsPrefix + valueState.value,
                            if (viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail) {
                                // The Done key builds the same Contact as the confirm button. It
                                // first calls clearFocus with force set to false. Every non-Mail
                                // source becomes PHONE, with smsPrefix placed before the typed
                                // text.
                                Contact.Type.MAIL
                            } else {
                                Contact.Type.PHONE
                            }
                        )
                    )
                }),
                focusRequester = valueFocusRequester,
                countriesSelectorParams = countriesSelectorParams,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Builds underlined link text that names the other mode: the use-mobile string in Mail
            // mode, the use-email string in Phone mode.
            val manualSelectionOtherStateText = buildAnnotatedString {
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    append(
                        when (viewState) {
                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> stringResource(R.string.tickets_assign_new_contacts_use_mobile)
                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> stringResource(R.string.tickets_assign_new_contacts_use_email)
                            else -> "-"
                        }
                    )
                }
            }

            Text(
                text = manualSelectionOtherStateText,
                color = Color(android.graphics.Color.parseColor("#014ddf")),
                modifier = Modifier.clickable {
                    // The value is cleared before the switch, so text typed for one type is not
                    // carried into the other. First and last name are kept.
                    valueState.value = ""
                    // Mail switches to PHONE. Phone and any other source switch to MAIL.
                    val type =
                        if (viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail) {
                            Contact.Type.PHONE
                        } else {
                            Contact.Type.MAIL
                        }
                    onChangeManualContactType(
                        type,
                    )
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Equal weights give Cancel and confirm the same width across the row.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                OutlinedButton(
                    onClick = {
                        onCancel()
                    },
                    modifier = Modifier.weight(1f),
                ) {
                    Text(stringResource(R.string.tickets_assign_cancel))
                }
                // Sends whatever is typed, with no emptiness check here. Errors appear only after
                // the caller updates viewState.error. For example, if smsPrefix is "+1" and the
                // field holds "5550100", Phone gives info "+15550100", while Mail sends the field
                // text unchanged.
                Button(
                    onClick = {
                        val isMail = viewState is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail
                        onConfirm(
                            Contact(
                                firstNameState.value,
                                lastNameState.value,
                                if (isMail) valueState.value else smsPrefix + valueState.value,
                                if (isMail) Contact.Type.MAIL else Contact.Type.PHONE
                            )
                        )
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AssignTheme.colors.accentPrimary,
                    ),
                ) {
                    // Uses the confirm string for Mail, the send string for Phone and "-" for any
                    // other source.
                    Text(
                        text = when (viewState) {
                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail -> stringResource(R.string.tickets_assign_confirm)
                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> stringResource(R.string.tickets_assign_send)
                            else -> "-"
                        },
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }

            // Bottom spacing under the buttons, inside the scrolling column.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
