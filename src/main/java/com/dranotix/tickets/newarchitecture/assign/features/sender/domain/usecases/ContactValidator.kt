/*
 * Checks a recipient's name, last name and contact input, and returns the first problem it finds,
 * or null when the input is valid. For mail and phone types, the input must be present, must match
 * the matching Android pattern, and must differ from the current user's own value. Any other
 * contact type is checked for names only.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import android.util.Patterns
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact

class ContactValidator(
    private val currentUserPhoneOrEmail: String
) {
	operator fun invoke(
		name: String,
		lastName: String,
		input: String,
		type: Contact.Type
	): ContactErrorType? {
		// Branches are tried in order, so both names blank reports only EMPTY_FIRST_NAME.
		return when {
			name.isBlank() -> ContactErrorType.EMPTY_FIRST_NAME
			lastName.isBlank() -> ContactErrorType.EMPTY_LAST_NAME
			type == Contact.Type.MAIL -> {
				when {
					input.isBlank() -> ContactErrorType.MISSING_EMAIL
					!Patterns.EMAIL_ADDRESS.matcher(input).matches() -> ContactErrorType.INVALID_EMAIL
					// The comparison ignores case, so the user's own value in different letter
					// case is still rejected as the same.
					input.equals(currentUserPhoneOrEmail, ignoreCase = true) -> ContactErrorType.SAME_EMAIL
					else -> null
				}
			}
			type == Contact.Type.PHONE -> {
				when {
					input.isBlank() -> ContactErrorType.MISSING_RECIPIENT_PHONE
					!Patterns.PHONE.matcher(input).matches() -> ContactErrorType.INVALID_PHONE
					input.equals(currentUserPhoneOrEmail, ignoreCase = true) -> ContactErrorType.SAME_PHONE
					else -> null
				}
			}
			else -> null
		}
	}

	enum class ContactErrorType {
		EMPTY_FIRST_NAME,
		EMPTY_LAST_NAME,
		MISSING_EMAIL,
		INVALID_EMAIL,
		SAME_EMAIL,
		MISSING_RECIPIENT_PHONE,
		INVALID_PHONE,
		SAME_PHONE
	}
}
