/*
 * Reads and writes primitive values at raw offsets in a target object through sun.misc.Unsafe.
 * Byte and boolean access goes through MemoryHelper, which picks the aligned or unaligned path
 * from its isAligned flag. Floats and doubles are handled by Unsafe directly, as their int and
 * long bit patterns.
 */
package app.runtime;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessorBase {

  public UnsafeMemoryAccessor(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public void putByte(Object target, long offset, byte value) {
    if (MemoryHelper.isAligned) {
      MemoryHelper.putByteAligned(target, offset, value);
    } else {
      MemoryHelper.putByteUnaligned(target, offset, value);
    }
  }

  @Override
  public boolean getBoolean(long offset, Object target) {
    // Getters take the offset first and the target second, the reverse of the setters.
    if (MemoryHelper.isAligned) {
      return MemoryHelper.getBooleanAligned(offset, target);
    } else {
      return MemoryHelper.getBooleanUnaligned(offset, target);
    }
  }

  @Override
  public void putBoolean(Object target, long offset, boolean value) {
    if (MemoryHelper.isAligned) {
      // true is stored as byte 1 and false as 0, so the same cell can also be read back as a byte.
      MemoryHelper.putByteAligned(target, offset, (byte) (value ? 1 : 0));
    } else {
      MemoryHelper.putByteUnaligned(target, offset, (byte) (value ? 1 : 0));
    }
  }

  @Override
  public float getFloat(long offset, Object target) {
    return Float.intBitsToFloat(((Unsafe) unsafe).getInt(target, offset));
  }

  @Override
  public void putFloat(Object target, long offset, float value) {
    // floatToIntBits collapses every NaN to one canonical pattern, so NaN payloads are not kept.
    int putAsInt = Float.floatToIntBits(value);
    ((Unsafe) unsafe).putInt(target, offset, putAsInt);
  }

  @Override
  public double getDouble(long offset, Object target) {
    return Double.longBitsToDouble(((Unsafe) unsafe).getLong(target, offset));
  }

  @Override
  public void putDouble(Object target, long offset, double value) {
    long putAsLong = Double.doubleToLongBits(value);
    ((Unsafe) unsafe).putLong(target, offset, putAsLong);
  }
}
