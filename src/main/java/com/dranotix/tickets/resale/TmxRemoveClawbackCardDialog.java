/*
 * Shows an alert with a title, a message and one okay button whose click only dismisses the
 * dialog, so no choice is reported back to the hosting screen.
 */
package com.dranotix.tickets.resale;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dranotix.tickets.R;

public class TmxRemoveClawbackCardDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Title and message come from string resources; the positive button is the only button the
        // builder adds.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tickets_delete_credit_card_clawback)
                .setPositiveButton(R.string.tickets_okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setMessage(R.string.tickets_credit_card_remove_clawback_message)
                .create();
    }
}
