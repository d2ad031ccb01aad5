/*
 * Implements several unrelated callback interfaces in one class, where each override does a single
 * delegation or lookup. The only state is kind, which is fixed at construction and read only by
 * invoke. The static helpers work on their arguments alone and never touch an instance.
 */
package app.diff;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Transition;

import d8.i0_2;

import app.util3.o;

import hl.f_2;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.b1_2;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;
import org.apache.commons.net.ftp.FTPFileFilters;

import q80.s3_2;
import q80.w5_2;

import app.media.source.r_2;
import app.media.source.u_2;

public final class CallbackAdapter implements f_2.a_2, s3_2.a_2, o.a_2, FTPFileFilter, Interpolator, Transition.f_2 {

  public final int kind;

  public CallbackAdapter(int arg) {
    kind = arg;
  }

  /**
   * Appends the view's C() result to whatever the builder already holds, and returns the builder's
   * full contents, not just the appended part.
   */
  public static String describeView(RecyclerView view, StringBuilder builder) {
    builder.append(view.C());
    return builder.toString();
  }

  @Override
  public void a(w5_2 w5_) {
    SentryAndroidOptions options = (SentryAndroidOptions) w5_;
    io.sentry.util.a_2 logger = b1_2.b;
  }

  @Override
  public boolean accept(FTPFile file) {
    return FTPFileFilters.a(file);
  }

  @Override
  public void b(Transition.e_2 listener, Transition transition, boolean isReverse) {
    listener.l(transition);
  }

  public static void wrapAndRegister(androidx.media3.common.a_2.a_3 builder, i0_2 target) {
    target.b(new androidx.media3.common.a_2(builder));
  }

  /**
   * The preferences file name is the builder's existing contents followed by arg, and arg1 is
   * passed as the mode.
   */
  public static void openPrefs(StringBuilder builder, String arg, Context context, int arg1, SharedPreferences preferences) {
    builder.append(arg);
    SharedPreferences sharedPreferences = context.getSharedPreferences(builder.toString(), arg1);
    preferences.edit();
    sharedPreferences.edit();
  }

  /**
   * Checks the features in a fixed order and returns the first match, so a device reporting both
   * television and watch features yields "tv".
   */
  @Override
  public String c(Context context) {
    if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
      return "tv";
    }
    if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
      return "watch";
    }
    if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
      return "auto";
    }
    if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
      return "embedded";
    }
    return "";
  }

  @Override
  public float getInterpolation(float time) {
    return androidx.constraintlayout.core.state.Transition.g(time);
  }

  /**
   * object must be an m7.b_2, or the cast throws ClassCastException before kind is examined.
   */
  @Override
  public void invoke(Object object) {
    m7.b_2 listener = (m7.b_2) object;
    switch (kind) {
      case 4:
        listener.getClass();
        break;
      case 5:
        listener.getClass();
        break;
      default:
        listener.getClass();
        break;
    }
  }

  /**
   * The three m7 constructors keep none of their arguments; they only fix kind at 4, 6 or 5.
   */
  public CallbackAdapter(m7.b_2.a_2 eventTime, float value) {
    kind = 4;
  }

  public CallbackAdapter(m7.b_2.a_2 eventTime, int value) {
    kind = 6;
  }

  public CallbackAdapter(m7.b_2.a_2 eventTime, r_2 loadEventInfo, u_2 mediaLoadData, int value) {
    kind = 5;
  }
}
