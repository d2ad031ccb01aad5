/*
 * Shows a screen where the user types a verification code, and hands submit and resend clicks to a
 * presenter built in initPresenter. The presenter drives the screen back through the contract
 * methods that set button states, the title, error dialogs and the final result. A text watcher
 * moves the submit button between enabled and disabled as the code length changes. Colours come
 * from the branding colour, with a fixed blue in the dark theme. The screen ends with RESULT_OK on
 * success, or RESULT_CANCELED from the up button, which in the posting flow first asks for
 * confirmation.
 */
package com.dranotix.tickets.entrance;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.StateSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.dranotix.tickets.R;
import com.dranotix.tickets.base.TmxBaseActivity;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.TMTicketsBrandingColor;
import com.dranotix.tickets.util.TMTicketsTheme;
import com.dranotix.tickets.util.TMTicketsThemeUtil;

public class VerificationCodeActivity extends TmxBaseActivity implements View.OnClickListener,
        VerificationCodeContract$View {
  public TextView titleView;
  public EditText codeInput;
  public FrameLayout resendButton;
  public TextView resendText;
  public ProgressBar resendProgress;
  public FrameLayout submitButton;
  public TextView submitText;
  public ProgressBar submitProgress;
  /**
   * Runs the delayed resend-state runnable; onDestroy clears pending posts from whichever handler
   * this field holds at that time.
   */
  public Handler handler = new Handler();
  public VerificationCodePresenter presenter;
  /**
   * Read from an integer resource; the text watcher enables submit only at exactly this many
   * characters.
   */
  public int codeLength;
  /**
   * Theme-adjusted colour for the resend text and spinner, the tick icon and dialog button text.
   */
  public int brandColor;
  /**
   * From the is_posting_flow intent extra, false when absent; decides whether the up button asks
   * before cancelling.
   */
  public boolean isPostingFlow;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.tickets_activity_verification_code);
    super.onCreate(savedInstanceState);
    isPostingFlow = getIntent()
            .getBooleanExtra("is_posting_flow", false);
    codeLength = getResources().getInteger(R.integer.tickets_verification_code_lenght);
    titleView = (TextView) findViewById(R.id.tickets_enter_code_title);
    codeInput = (EditText) findViewById(R.id.tickets_verification_code);
    resendButton = (FrameLayout) findViewById(R.id.tickets_resend_code_btn);
    resendText = (TextView) findViewById(R.id.tickets_resend_code_text);
    resendProgress = (ProgressBar) findViewById(R.id.tickets_resend_code_progress);
    submitButton = (FrameLayout) findViewById(R.id.tickets_submit_btn);
    submitText = (TextView) findViewById(R.id.tickets_submit_btn_text);
    submitProgress = (ProgressBar) findViewById(R.id.tickets_submit_progress);
    // The raw branding colour still goes to applyBrandingColors for the submit background, while
    // brandColor becomes fixed blue in the dark theme, so in dark mode the two differ.
    int brandingColor = TMTicketsBrandingColor.getBrandingColor(this);
    int brandColor = brandingColor;
    if (TMTicketsThemeUtil.getTheme(this) == TMTicketsTheme.DARK) {
      brandColor = ContextCompat.getColor(this, R.color.tickets_tm_brand_blue);
    }
    this.brandColor = brandColor;
    resendText.setTextColor(brandColor);

    applyBrandingColors(brandingColor, TMTicketsThemeUtil.getTheme(this));
    codeInput.addTextChangedListener(codeTextWatcher);
    // MULTIPLY tints the spinners: the submit one with the theme's colour, the resend one with
    // brandColor.
    submitProgress.getIndeterminateDrawable().setColorFilter(
            TMTicketsThemeUtil.getTheme(this).getColor(), PorterDuff.Mode.MULTIPLY);
    resendProgress.getIndeterminateDrawable().setColorFilter(
            brandColor, PorterDuff.Mode.MULTIPLY);
    submitButton.setOnClickListener(this);
    resendButton.setOnClickListener(this);
    // The presenter is created and started only after every view is found and every listener set,
    // so view methods it calls from start find their fields filled.
    initPresenter();
    presenter.start();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The keyboard is hidden before either showing the dialog or leaving.
      CommonUtils.hideKeyboard(this, codeInput);
      if (isPostingFlow) {
        showExitConfirmation();
      } else {
        setResult(Activity.RESULT_CANCELED);
        finish();
      }
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  public void applyBrandingColors(final int brandingColor, TMTicketsTheme theme) {
    // The casts need the layout to give the submit button a selector background whose second child
    // is a GradientDrawable; only that child is recoloured.
    StateListDrawable background = (StateListDrawable) submitButton.getBackground();
    DrawableContainer.DrawableContainerState drawableContainerState =
            (DrawableContainer.DrawableContainerState) background.getConstantState();
    if (drawableContainerState != null) {
      Drawable[] children = drawableContainerState.getChildren();

      GradientDrawable backgroundDrawable = (GradientDrawable) children[1];
      backgroundDrawable.setColor(brandingColor);
    }

    // Dark theme uses the same fixed blue as brandColor; other themes use their own colour.
    int textColor = theme == TMTicketsTheme.DARK ?
            ContextCompat.getColor(this, R.color.tickets_tm_brand_blue) : theme.getColor();

    // A ColorStateList takes the first matching entry, so the not-enabled entry must precede the
    // wildcard, or disabled text would also get textColor.
    ColorStateList textColorStates = new ColorStateList(
            new int[][] {
                    new int[] {-android.R.attr.state_enabled},
                    StateSet.WILD_CARD
            },
            new int[] {
                    ContextCompat.getColor(this, R.color.tickets_text_color_disabled),
                    textColor,
            }
    );
    submitText.setTextColor(textColorStates);
  }

  public final void initPresenter() {
    // The API gets this activity and the shared request queue, the interactor adds the user info
    // manager, and setView lets the presenter call back into this screen.
    VerificationCodeApi api = new VerificationCodeApi(this,
            TmxNetworkRequestQueue.Companion.getInstance());
    VerificationCodeInteractor interactor = new VerificationCodeInteractor(api,
            UserInfoManager.Companion.getInstance());
    presenter = new VerificationCodePresenter(interactor);
    presenter.setView(this);
  }

  @Override
  public void changeResendStateAfterXSecs(Runnable runnable) {
    // Each call makes a fresh handler and posts the runnable after 5000 ms.
    handler = new Handler();
    handler.postDelayed(runnable, 5000);
  }

  @Override
  public void finishWithSuccessResult() {
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public MaterialToolbar getToolbar() {
    return findViewById(R.id.tickets_verification_code_toolbar);
  }

  public TextWatcher codeTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // no-op
    }

    @Override
    public void afterTextChanged(Editable s) {
      // With codeLength 6, "12345" disables submit, "123456" enables it, and a seventh character
      // disables it again.
      boolean enabled = !TextUtils.isEmpty(s) && s.length() == codeLength;
      setSubmitButtonState(enabled ? VerificationCodePresenter.SubmitButtonState.ENABLED_STATE
              : VerificationCodePresenter.SubmitButtonState.DISABLED_STATE);
    }
  };

  public final void setSubmitEnabled(boolean enabled) {
    // The text is enabled along with the button so its ColorStateList switches between disabled
    // grey and the normal colour.
    submitButton.setEnabled(enabled);
    submitText.setEnabled(enabled);
  }

  @Override
  public void onClick(View v) {
    // Only the submit and resend buttons register this listener, so any other id is the resend
    // button.
    if (v.getId() == R.id.tickets_submit_btn) {
      presenter.onSubmitBtnClicked(codeInput.getText().toString());
    } else {
      presenter.onResendBtnClicked();
    }
  }

  @Override
  public void setResendButtonState(VerificationCodePresenter.ResendButtonState state) {
    switch (state) {
      // Not clickable while the resend runs, so repeated taps send nothing more.
      case IN_PROGRESS: {
        resendText.setText(R.string.tickets_resend_code);
        resendText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        resendProgress.setVisibility(View.VISIBLE);
        resendButton.setClickable(false);
        break;
      }
      case CODE_SENT: {
        resendText.setText(R.string.tickets_code_sent);
        // getDrawable can return null; tinting is then skipped and no start drawable is shown.
        Drawable image = ContextCompat.getDrawable(this, R.drawable.tickets_ic_tick);
        if (image != null) {
          DrawableCompat.setTint(image, brandColor);
        }
        resendText.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
        resendProgress.setVisibility(View.GONE);
        resendButton.setClickable(false);
        break;
      }
      case INITIAL_STATE: {
        resendText.setText(R.string.tickets_resend_code);
        resendText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        resendProgress.setVisibility(View.GONE);
        // Only this state makes resend clickable again.
        resendButton.setClickable(true);
        break;
      }
    }
  }

  @Override
  public void setSubmitButtonState(VerificationCodePresenter.SubmitButtonState state) {
    switch (state) {
      case IN_PROGRESS: {
        // Stays enabled so the colours keep their enabled look, but clicks are blocked and the
        // spinner replaces the label.
        submitText.setVisibility(View.GONE);
        submitProgress.setVisibility(View.VISIBLE);
        setSubmitEnabled(true);
        submitButton.setClickable(false);
        break;
      }
      case ENABLED_STATE: {
        submitText.setVisibility(View.VISIBLE);
        submitProgress.setVisibility(View.GONE);
        setSubmitEnabled(true);
        submitButton.setClickable(true);
        break;
      }
      case DISABLED_STATE: {
        submitText.setVisibility(View.VISIBLE);
        submitProgress.setVisibility(View.GONE);
        setSubmitEnabled(false);
        submitButton.setClickable(false);
        break;
      }
    }
  }

  @Override
  public void setEnterCodeTitle(String email) {
    // The email is formatted into the title string resource.
    titleView.setText(getString(R.string.tickets_verification_code_title, email));
  }

  public final void showExitConfirmation() {
    // Not cancelable, so only Yes (cancel and finish) or No (dismiss) closes it.
    AlertDialog dialog = new AlertDialog.Builder(this, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_resend_code_dialog_title)
            .setMessage(R.string.tickets_resend_code_dialog_message)
            .setCancelable(false)
            .setNegativeButton(R.string.tickets_no, (dialog1, which) -> {
              dialog1.dismiss();
            })
            .setPositiveButton(R.string.tickets_yes, this::cancelAndFinish)
            .create();
    dialog.show();
    // Buttons are looked up after show(), since the dialog creates them then; the null check
    // covers a missing button.
    TextView positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    TextView negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    if (positiveButton != null && negativeButton != null) {
      positiveButton.setTextColor(brandColor);
      negativeButton.setTextColor(brandColor);
    }
  }

  @Override
  public void showError(String error) {
    // The neutral OK button only dismisses; its text is coloured after show() for the same reason
    // as the exit dialog.
    AlertDialog dialog = new AlertDialog.Builder(this,R.style.TMTicketsBrandingColorDialogStyle)
            .setMessage(error)
            .setNeutralButton(R.string.tickets_okay, VerificationCodeActivity::dismissErrorDialog)
            .create();
    dialog.show();

    TextView okButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

    if (okButton != null) {
      okButton.setTextColor(brandColor);
    }
  }

  @Override
  public void showError(int messageId) {
    showError(getString(messageId));
  }

  /**
   * Matches DialogInterface.OnClickListener so it can be the Yes button's method reference.
   */
  private void cancelAndFinish(DialogInterface dialog, int which) {
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  public static void dismissDialog(DialogInterface dialog, int i) {
    dialog.dismiss();
  }

  public static void dismissErrorDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
