/*
 * Sends the deletion request through the view model's api. For each outcome it first tracks a
 * matching success or fail event, then sets the view model's state to that same outcome.
 */
package app.accountdeletion

internal suspend fun AccountDeletionViewModel.requestDeletion(apiUrl: String) {
    when (api.requestAccountDeletion(apiUrl)) {
        DeletionResult.SUCCESS -> {
            events.track(AccountDeletionViewModel.SuccessEvent("account_deletion/success"))
            state.value = AccountDeletionViewModel.DeletionState.SUCCESS
        }
        DeletionResult.FAIL -> {
            events.track(AccountDeletionViewModel.FailEvent("account_deletion/fail"))
            state.value = AccountDeletionViewModel.DeletionState.FAIL
        }
    }
}
