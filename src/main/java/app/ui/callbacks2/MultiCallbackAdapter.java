/*
 * Implements several single-method callback interfaces on one class, and only f() reads the stored
 * variant. Static helpers build strings, parcel lists, one-entry maps and Koin qualifiers. The
 * main logic, c(), moves one end of a range over text when a handle is dragged. At the text's
 * edges it recomputes that end through helper offsets and sets the range's orientation flag. The
 * other callbacks scale a view from an animator, set bottom padding from window insets, encode a
 * value as UTF-8 bytes or return fixed results.
 */
package app.ui.callbacks2;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import d8.r_2;

import e7.b0_2;

import app.util3.o;

import app.editor.c0_2;
import app.editor.e0_2;
import app.editor.f0_2;
import i1.f0_2$a_2$b;
import app.editor.g1_2;
import app.editor.i0_2;
import app.editor.n_2;


import ph.h_2;

import app.views.a1_2;
import app.views.u_2;

import com.google.android.gms.tasks.Task;

import uj.e1_2;

import xb0.m_2;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

public final
class MultiCallbackAdapter
		implements u_2,
			f0_2,
			r_2,
			o.a_2,
			h_2.a_2,
			sg.a_2,
			df.e_2
{
	/**
	 * Read only by f(); the two-argument constructor always stores 7 and ignores its arguments.
	 */
	public final int variant;

	public MultiCallbackAdapter(final m7.b_2.a_2 eventTime, final b0_2 config)
	{
		this.variant = 7;
	}

	public MultiCallbackAdapter(int i)
	{
		this.variant = i;
	}

	/**
	 * Reads one item from the parcel into the list and returns i + i2, e.g. 3 and 1 give 4.
	 */
	public static int addParcelItem(
			Parcelable.Creator creator,
			Parcel parcel,
			ArrayList list,
			int i,
			int i2)
	{
		list.add(creator.createFromParcel(parcel));
		return i + i2;
	}

	public static String appendUri(Uri uri, String str)
	{
		// The string comes first, so ("x", uri) yields "x" followed by the uri.
		return new StringBuilder(str).append(uri).toString();
	}

	public static StringBuilder concatFive(String str, String str2, String str3, String str4, String str5)
	{
		return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
	}

	public static StringBuilder concatWithObject(String str, m_2 value, String str2)
	{
		return new StringBuilder(str).append(value).append(str2);
	}

	public static HashMap singletonMap(Class cls, hk.a_2.a_3 entry)
	{
		// Each call returns a new mutable map holding one entry.
		HashMap hashMap = new HashMap();
		hashMap.put(cls, entry);
		return hashMap;
	}

	public static org.koin.core.qualifier.StringQualifier createChecked(org.koin.core.scope.Scope scope, String message, org.koin.core.parameter.ParametersHolder parameters, String message2, String name)
	{
		// Both checks run with their given messages before the qualifier is built from name.
		kotlin.jvm.internal.Intrinsics.e(scope, message);
		kotlin.jvm.internal.Intrinsics.e(parameters, message2);
		return new org.koin.core.qualifier.StringQualifier(name);
	}

	@Override
	public Object apply(Object o)
	{
		yj.a_2.b.getClass();
		// Converts the formatted string of the input to UTF-8 bytes.
		return vj.a_2.a.a((e1_2) o).getBytes(Charset.forName("UTF-8"));
	}

	@Override
	public void b(ValueAnimator valueAnimator, View view)
	{
		// The same animated value drives both axes, so scaling stays uniform; the animator must
		// produce Float values.
		Float s = (Float) valueAnimator.getAnimatedValue();
		view.setScaleX(s.floatValue());
		view.setScaleY(s.floatValue());
	}

	@Override
	public e0_2 c(g1_2 input)
	{
		c0_2 inputValue = input.c;
		e0_2 resolveCurrentRange = input.b;
		// With no current range, building the range is left to i0_2.a.
		if (resolveCurrentRange == null)
			return i0_2.a(input, f0_2$a_2$b.a);

		e0_2.a_2 bound2 = resolveCurrentRange.b;
		e0_2.a_2 bound = resolveCurrentRange.a;
		e0_2.a_2 adjustedBound;
		e0_2.a_2 endBound;
		boolean startHandle = input.a;

		// Only the dragged end is recomputed: the start handle replaces a and the end handle
		// replaces b, while bound2 ends up holding the old value of that end for the comparison
		// below.
		if (startHandle)
		{
			adjustedBound = i0_2.b(input, inputValue, bound);
			endBound = bound2;
			bound2 = bound;
			bound = adjustedBound;
		}
		else
		{
			adjustedBound = i0_2.b(input, inputValue, bound2);
			endBound = adjustedBound;
		}

		// If the recomputed end equals the old one, the existing range object is returned
		// unchanged.
		if (!kotlin.jvm.internal.Intrinsics.areEqual(adjustedBound, bound2))
		{
			// Handles count as crossed when the layout says so, or when a collapsed selection ends before it starts.
			boolean crossed = input.a() == n_2.CROSSED || input.a() == n_2.COLLAPSED && bound.b > endBound.b;
			e0_2 newRange = new e0_2(bound, endBound, crossed);
			e0_2 currentRangeAfterUpdate = input.b;
			c0_2 inputValueAfter = input.c;
			boolean atEdge = false;
			e0_2.a_2 newRangeBoundA = newRange.a;
			long anchorBoundChar = newRangeBoundA.c;
			e0_2.a_2 newRangeBoundB = newRange.b;
			// atEdge holds when both ends share c and b, or when they differ in c and the anchor
			// end sits at 0 while the other end sits at the text length.
			if (anchorBoundChar == newRangeBoundB.c)
			{
				if (newRangeBoundA.b == newRangeBoundB.b)
				{
					atEdge = true;
				}
			}

			else
			{
				boolean reversed = newRange.c;
				final e0_2.a_2 anchorBound = (!reversed) ? newRangeBoundB : newRangeBoundA;
				if (anchorBound.b == 0)
				{
					e0_2.a_2 secondBound = reversed ? newRangeBoundB : newRangeBoundA;
					if (inputValueAfter.d.a.a.b.length() == secondBound.b)
					{
						new kotlin.jvm.internal.Ref.BooleanRef().element = true;
						atEdge = true;
					}
				}
			}

			// Edge snapping needs a current range and non-empty text; otherwise newRange is
			// returned as built.
			if (atEdge)
			{
				String asAnnotatedValueText = inputValueAfter.d.a.a.b;
				if (currentRangeAfterUpdate != null)
				{
					if (!((asAnnotatedValueText.length() == 0) ? true : false))
					{
						String text = inputValueAfter.d.a.a.b;
						int anchorCharCopy = inputValueAfter.a;
						int textLen = text.length();
						boolean rangeStable = (currentRangeAfterUpdate != null && currentRangeAfterUpdate.c) ? true : false;

						// At offset 0 the new end comes from i0_2.b, and the flag becomes true for
						// the start handle and false for the end handle.
						if (anchorCharCopy == 0)
						{
							int endChar = z90.i0_2.b(0, text);

							if (startHandle)
							{
								e0_2.a_2 updatedBound = i0_2.d(newRange.a, inputValueAfter, endChar);
								newRange = e0_2.a(newRange, updatedBound, null, true, 2);
							}
							else
							{
								e0_2.a_2 updatedBound = i0_2.d(newRange.b, inputValueAfter, endChar);
								newRange = e0_2.a(newRange, null, updatedBound, false, 1);
							}
						}

						else
						{
							// At the text's end the new end comes from i0_2.c, and the flag
							// becomes false for the start handle and true for the end handle.
							if (anchorCharCopy == textLen)
							{
								int endChar = z90.i0_2.c(textLen, text);

								if (startHandle)
								{
									e0_2.a_2 updatedBound = i0_2.d(newRange.a, inputValueAfter, endChar);
									newRange = e0_2.a(newRange, updatedBound, null, false, 2);
								}
								else
								{
									e0_2.a_2 updatedBound = i0_2.d(newRange.b, inputValueAfter, endChar);
									newRange = e0_2.a(newRange, null, updatedBound, true, 1);
								}
							}
							else
							{
								// In the middle, the start handle on a non-reversed range gives
								// true XOR false = true and uses i0_2.c; the start handle on a
								// reversed range uses i0_2.b.
								int endChar = (startHandle ^ rangeStable) ?
										z90.i0_2.c(anchorCharCopy, text) : z90.i0_2.b(anchorCharCopy, text);

								if (startHandle)
								{
									e0_2.a_2 updatedBound = i0_2.d(newRange.a, inputValueAfter, endChar);
									newRange = e0_2.a(newRange, updatedBound, null, rangeStable, 2);
								}
								else
								{
									e0_2.a_2 updatedBound = i0_2.d(newRange.b, inputValueAfter, endChar);
									newRange = e0_2.a(newRange, null, updatedBound, rangeStable, 1);
								}
							}
						}
					}
				}
			}

			return newRange;
		}
		else
		{
			return resolveCurrentRange;
		}
	}

	@Override
	public d8.o[] f()
	{
		// Variant 5 yields a k9.e_2 and every other variant a y8.c_2, each in a new one-element
		// array.
		switch (this.variant)
		{
			default:
				return new d8.o[] {new y8.c_2()};
			case 5:
				return new d8.o[] {new k9.e_2()};
		}
	}

	@Override
	public void invoke(Object o)
	{
		((m7.b_2) o).getClass();
	}

	@Override
	public a1_2 onApplyWindowInsets(View v, a1_2 windowInsets)
	{
		kotlin.jvm.internal.Intrinsics.checkNotNull((Object) v, "v");
		g5.e_2 insets = windowInsets.a.i(519);

		kotlin.jvm.internal.Intrinsics.d((Object) insets, "getInsets(...)");
		// Only bottom padding changes, taken from insets.d; left, top and right keep their current
		// values.
		v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.d);

		// Returns the shared a1_2.b instance rather than the received insets.
		final a1_2 consumed = a1_2.b;
		return consumed;
	}

	@Override
	public Object then(Task signal)
	{
		// Returns -1 whatever the task is.
		return -1;
	}
}
