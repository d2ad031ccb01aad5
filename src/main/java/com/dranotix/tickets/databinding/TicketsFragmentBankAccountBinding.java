/*
 * Binds a scrollable bank-account form: a NestedScrollView root whose subtree holds an add button,
 * a check icon, an account-type spinner, three text inputs and a details label. inflate builds the
 * tree from R.layout.tickets_fragment_bank_account and passes it to bind. bind resolves the seven
 * children in a fixed order and returns a binding only when every one is found. Callers read the
 * public fields directly; each is final and set once by the private constructor, so a binding
 * never changes which views it points to.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dranotix.tickets.R;

import androidx.viewbinding.ViewBinding;

public final class TicketsFragmentBankAccountBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the NestedScrollView type instead of
     * plain View.
     */
    private final NestedScrollView rootView;

    public final AppCompatButton ticketsBtnAddBankAccount;

    public final AppCompatImageView ticketsIvCheck;

    public final AppCompatSpinner ticketsSpnAccountType;

    public final TextInputEditText ticketsTietAccountHolderName;

    public final TextInputEditText ticketsTietBankAccountNumber;

    public final TextInputEditText ticketsTietRoutingNumber;

    public final AppCompatTextView ticketsTvAccountDetails;

    private TicketsFragmentBankAccountBinding(NestedScrollView rootView, AppCompatButton ticketsBtnAddBankAccount, AppCompatImageView ticketsIvCheck, AppCompatSpinner ticketsSpnAccountType, TextInputEditText ticketsTietAccountHolderName, TextInputEditText ticketsTietBankAccountNumber, TextInputEditText ticketsTietRoutingNumber, AppCompatTextView ticketsTvAccountDetails) {
        this.rootView = rootView;
        this.ticketsBtnAddBankAccount = ticketsBtnAddBankAccount;
        this.ticketsIvCheck = ticketsIvCheck;
        this.ticketsSpnAccountType = ticketsSpnAccountType;
        this.ticketsTietAccountHolderName = ticketsTietAccountHolderName;
        this.ticketsTietBankAccountNumber = ticketsTietBankAccountNumber;
        this.ticketsTietRoutingNumber = ticketsTietRoutingNumber;
        this.ticketsTvAccountDetails = ticketsTvAccountDetails;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static TicketsFragmentBankAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it after
     * inflation; the inflate(LayoutInflater) overload avoids this by passing false.
     */
    public static TicketsFragmentBankAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tickets_fragment_bank_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TicketsFragmentBankAccountBinding bind(View rootView) {
        int id;
        // On any null lookup, break leaves this block with id set to the view that was not found,
        // and the code after it turns that into a resource name for the exception. For example, if
        // the spinner is absent, the button and icon are found and id becomes
        // R.id.tickets_spn_account_type. The holder name, account number, routing number and
        // details views are then never searched.
        missingId: {
            id = R.id.tickets_btn_add_bank_account;
            // Each cast assumes the layout declares that widget type; a view with the right id but
            // another class throws ClassCastException instead of the missing-view error.
            AppCompatButton ticketsBtnAddBankAccount = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (ticketsBtnAddBankAccount == null) {
                break missingId;
            }

            id = R.id.tickets_iv_check;
            AppCompatImageView ticketsIvCheck = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ticketsIvCheck == null) {
                break missingId;
            }

            id = R.id.tickets_spn_account_type;
            AppCompatSpinner ticketsSpnAccountType = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
            if (ticketsSpnAccountType == null) {
                break missingId;
            }

            id = R.id.tickets_tiet_account_holder_name;
            TextInputEditText ticketsTietAccountHolderName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (ticketsTietAccountHolderName == null) {
                break missingId;
            }

            id = R.id.tickets_tiet_bank_account_number;
            TextInputEditText ticketsTietBankAccountNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (ticketsTietBankAccountNumber == null) {
                break missingId;
            }

            id = R.id.tickets_tiet_routing_number;
            TextInputEditText ticketsTietRoutingNumber = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (ticketsTietRoutingNumber == null) {
                break missingId;
            }

            id = R.id.tickets_tv_account_details;
            AppCompatTextView ticketsTvAccountDetails = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (ticketsTvAccountDetails == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root that is not a
            // NestedScrollView still passes every lookup and fails here.
            return new TicketsFragmentBankAccountBinding((NestedScrollView) rootView, ticketsBtnAddBankAccount, ticketsIvCheck, ticketsSpnAccountType, ticketsTietAccountHolderName, ticketsTietBankAccountNumber, ticketsTietRoutingNumber, ticketsTvAccountDetails);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
