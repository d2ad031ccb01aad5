/*
 * Decodes one buffer of PGS subtitle sections into bitmap cues and passes them to the consumer as
 * a single TimedCues. decode first passes the input through the Inflater when its first byte is
 * 0x78, then resets the shared DisplayState. It then walks sections, each a type byte followed by
 * a 16-bit length. Palette, bitmap and identifier sections fill DisplayState, and an end section
 * turns what has accumulated into at most one Cue and clears the state again. The parser, inflate
 * buffer, Inflater and DisplayState are instance fields reused by every call, so one decode must
 * finish before the next starts.
 */
package app.subtitle;

import android.graphics.Bitmap;

import app.cue.Cue;
import app.text.CueDecoder;
import app.text.TimedCues;
import app.util3.Consumer;
import app.util3.ParsableByteArray;
import app.util3.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;

/** A decoder for PGS subtitles. */
public final class PgsDecoder implements CueDecoder {
  /**
   * Section type codes come from the first byte of each section header. A section of any other
   * type is skipped using its length.
   */
  private static final int SECTION_TYPE_PALETTE = 0x14;
  private static final int SECTION_TYPE_BITMAP_PICTURE = 0x15;
  private static final int SECTION_TYPE_IDENTIFIER = 0x16;
  private static final int SECTION_TYPE_END = 0x80;

  /**
   * Reads the raw input. After a successful inflate it is re-pointed at the bytes in
   * inflatedBuffer.
   */
  public final ParsableByteArray parser;
  public final ParsableByteArray inflatedBuffer;
  /**
   * Created on the first decode and reused by later calls.
   */
  public Inflater inflater;
  public final DisplayState state;

  public PgsDecoder() {
    super();
    parser = new ParsableByteArray();
    inflatedBuffer = new ParsableByteArray();
    state = new DisplayState();
  }

  @Override
  public int getCueReplacementBehavior() {
    return 2;
  }

  @Override
  public void decode(
      byte[] data, int offset, int limit, CueDecoder.OutputOptions options, Consumer<TimedCues> output) {
    // The end index is offset + limit, so limit acts as a byte count from offset; for example,
    // offset 10 and limit 50 read bytes 10 to 59.
    parser.reset(offset + limit, data);
    parser.setPosition(offset);
    if (this.inflater == null) {
      this.inflater = new Inflater();
    }
    Inflater inflater = this.inflater;
    // Inflation is tried only when at least one byte remains and the first unread byte is 0x78. If
    // Util.inflate reports failure, the parser keeps reading the raw bytes.
    if (parser.bytesLeft() > 0 && (parser.data[parser.position] & 0xFF) == 0x78) {
      ParsableByteArray inflatedBuffer = this.inflatedBuffer; // 待填充的解压后的数据缓冲区
      boolean inflated =
              Util.inflate(parser, inflatedBuffer, inflater);
      if (inflated) {
        byte[] buf = inflatedBuffer.data;
        parser.reset(inflatedBuffer.limit, buf);
      }
    }
    // Clears the display fields and RLE buffer so nothing from an earlier call leaks into this
    // one. Palette entries are not cleared here, but hasPalette is reset, so an end section still
    // needs a new palette.
    DisplayState state = this.state;
    state.videoWidth = 0;
    int[] palette = state.palette;
    ParsableByteArray rleData = state.rleData;
    state.videoHeight = 0;
    state.windowX = 0;
    state.windowY = 0;
    state.bitmapWidth = 0;
    state.bitmapHeight = 0;
    rleData.reset(0);
    state.hasPalette = false;
    ArrayList<Cue> cues = new ArrayList<>();
    // A section header is three bytes (one type byte and a 16-bit length), so fewer than three
    // leftover bytes end the loop.
    while (parser.bytesLeft() >= 3) {
      int nextLimit = parser.limit;
      int sectionType = parser.readUnsignedByte();
      int sectionLength = parser.readUnsignedShort();
      int nextSectionPosition = parser.position + sectionLength;
      Cue cue = null;
      // A section whose declared length runs past the buffer end moves the parser to the limit,
      // which ends the loop without decoding that section.
      if (nextSectionPosition > nextLimit) {
        parser.setPosition(nextLimit);
      } else {
        switch (sectionType) {
          case SECTION_TYPE_PALETTE:
            // The body is 2 header bytes followed by 5-byte entries, so a valid length leaves
            // remainder 2. For example, length 12 gives 12 / 5 = 2 entries.
            if (sectionLength % 5 != 2) {
              break;
            }
            parser.skipBytes(2);
            // Zeroing first makes every index not listed in this section fully transparent black.
            Arrays.fill(palette, 0);
            int entryCount = sectionLength / 5;
            for (int i = 0; i < entryCount; i++) {
              int index = parser.readUnsignedByte();
              int y = parser.readUnsignedByte();
              int cr = parser.readUnsignedByte();
              int cb = parser.readUnsignedByte();
              int a = parser.readUnsignedByte();
              // Converts Y/Cr/Cb to RGB and clamps each channel to 0..255. For example, y=128,
              // cr=128, cb=128 gives r=g=b=128, which packs with a=255 to 0xFF808080.
              int r = (int) (y + (1.402 * (cr - 128)));
              int g = (int) (y - (0.34414 * (cb - 128)) - (0.71414 * (cr - 128)));
              int b = (int) (y + (1.772 * (cb - 128)));
              palette[index] =
                  (Util.constrainValue(r, 0, 255) << 16)
                      | (Util.constrainValue(g, 0, 255) << 8)
                      | Util.constrainValue(b, 0, 255)
                      | (a << 24);
            }
            state.hasPalette = true;
            break;
          case SECTION_TYPE_BITMAP_PICTURE:
            if (sectionLength < 4) {
              break;
            }
            parser.skipBytes(3);
            // The top bit of this flag byte marks the first fragment of a bitmap, which carries
            // the total size and dimensions.
            boolean isBaseSection = (parser.readUnsignedByte() & 0x80) != 0;
            int partialRleDataLength = sectionLength - 4;
            if (isBaseSection) {
              // A first fragment needs 7 more bytes: a 24-bit total length plus a 16-bit width and
              // a 16-bit height.
              if (partialRleDataLength < 7) {
                break;
              }
              int totalRleDataLength = parser.readUnsignedInt24();
              if (totalRleDataLength < 4) {
                break;
              }
              state.bitmapWidth = parser.readUnsignedShort();
              state.bitmapHeight = parser.readUnsignedShort();
              // The total length counts the 4 bytes of width and height, so the pixel buffer holds
              // total - 4 bytes. Data then starts 11 bytes into the section; for example, length
              // 100 with total 500 gives a 496-byte buffer and 89 bytes from this fragment.
              rleData.reset(totalRleDataLength - 4);
              partialRleDataLength = sectionLength - 11;
            }
            int partialRleDataPosition = rleData.position;
            int rleDataLength = rleData.limit;
            // Later fragments append at rleData.position. Bytes beyond the buffer size set by the
            // first fragment are dropped. A fragment with no prior first fragment reads nothing
            // because the buffer limit is 0.
            if (partialRleDataPosition < rleDataLength && partialRleDataLength > 0) {
              int bytesToRead = Math.min(partialRleDataLength, rleDataLength - partialRleDataPosition);
              parser.readBytes(partialRleDataPosition, rleData.data, bytesToRead);
              rleData.setPosition(partialRleDataPosition + bytesToRead);
            }
            break;
          case SECTION_TYPE_IDENTIFIER:
            // The fields read here take 2+2+11+2+2 = 19 bytes, so shorter sections are ignored.
            if (sectionLength < 19) {
              break;
            }
            state.videoWidth = parser.readUnsignedShort();
            state.videoHeight = parser.readUnsignedShort();
            parser.skipBytes(11);
            state.windowX = parser.readUnsignedShort();
            state.windowY = parser.readUnsignedShort();
            break;
          case SECTION_TYPE_END:
            // A cue is built only when the video and bitmap sizes are known, the RLE buffer is
            // non-empty and completely filled, the pixel count fits an int, and a palette arrived
            // in this group.
            if (state.videoWidth == 0
                || state.videoHeight == 0
                || state.bitmapWidth == 0
                || state.bitmapHeight == 0
                || rleData.limit == 0
                || rleData.position != rleData.limit
                || (long) state.bitmapWidth * state.bitmapHeight > Integer.MAX_VALUE
                || !state.hasPalette) {
              cue = null;
            } else {
              rleData.setPosition(0);
              int[] colors = new int[state.bitmapWidth * state.bitmapHeight];
              int colorsOffset = 0;
              // A non-zero byte is one pixel of that palette index. A zero byte is followed by a
              // switch byte: 0x40 selects a 14-bit run using the next byte, 0x80 reads an explicit
              // color index (otherwise palette[0] is used), and a zero switch byte adds no pixels.
              // For example, 00 C1 02 07 yields 258 pixels of palette[7].
              while (colorsOffset < colors.length && rleData.bytesLeft() > 0) {
                int colorIndex = rleData.readUnsignedByte();
                if (colorIndex != 0) {
                  colors[colorsOffset++] = palette[colorIndex];
                } else {
                  int switchBits = rleData.readUnsignedByte();
                  if (switchBits != 0) {
                    int runLength;
                    if ((switchBits & 0x40) == 0) {
                      runLength = (switchBits & 0x3F);
                    } else {
                      runLength = ((switchBits & 0x3F) << 8) | rleData.readUnsignedByte();
                    }
                    int color = (switchBits & 0x80) == 0 ? palette[0] : palette[rleData.readUnsignedByte()];
                    // Clamping keeps an overlong run from writing past the pixel array. Pixels
                    // never reached stay 0, which is transparent.
                    runLength = Math.min(runLength, colors.length - colorsOffset);
                    Arrays.fill(colors, colorsOffset, colorsOffset + runLength, color);
                    colorsOffset += runLength;
                  }
                }
              }
              Bitmap bitmap =
                  Bitmap.createBitmap(colors, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888);
              // We provide normalized coordinates for the position and size of the bitmap.
              Cue.Builder builder =
                  new Cue.Builder();
              builder.bitmap = bitmap;
              // Position and sizes are fractions of the video frame; for example, windowX 480 in a
              // 1920-wide video gives 0.25.
              builder.position = state.windowX / (float) state.videoWidth;
              builder.positionAnchor = 0;
              builder.line = state.windowY / (float) state.videoHeight;
              builder.lineType = 0;
              builder.lineAnchor = 0;
              builder.size = state.bitmapWidth / (float) state.videoWidth;
              builder.bitmapHeight = state.bitmapHeight / (float) state.videoHeight;
              cue = builder.build();
            }
            // The state is cleared after every end section, whether or not a cue was built, so
            // each display set starts empty.
            state.videoWidth = 0;
            state.videoHeight = 0;
            state.windowX = 0;
            state.windowY = 0;
            state.bitmapWidth = 0;
            state.bitmapHeight = 0;
            rleData.reset(0);
            state.hasPalette = false;
            break;
        }
        parser.setPosition(nextSectionPosition);
      }
      // Only end sections produce cues, so a buffer with no valid end section yields an empty
      // list.
      if (cue != null) {
        cues.add(cue);
      }
    }
    // Every cue from this call goes into one TimedCues, with the same constant passed as both
    // start and end time.
    output.accept(new TimedCues(-9223372036854775807L, -9223372036854775807L, cues));
  }

  /**
   * Holds values gathered across sections until an end section consumes them.
   */
  public static final class DisplayState {
    /**
     * Sized by the first bitmap fragment; its position counts how many RLE bytes have been
     * received so far.
     */
    public final ParsableByteArray rleData;
    /**
     * 256 entries cover every unsigned byte index, so any palette or RLE index read from the
     * stream fits.
     */
    public final int[] palette;
    public int videoWidth;
    public int videoHeight;
    public int windowX;
    public int windowY;
    public int bitmapWidth;
    public int bitmapHeight;
    public boolean hasPalette; // Set on receiving a palette.

    public DisplayState() {
      super();
      rleData = new ParsableByteArray();
      palette = new int[256];
    }
  }
}
