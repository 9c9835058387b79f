/*
 * Carries an Intent, two strings and an optional BitmapTeleporter across a Parcel. When built with
 * a teleporter whose flag is unset, the constructor reads a bitmap snapshot from the teleporter's
 * file descriptor. It stores the decoded Bitmap on the teleporter and sets the flag. writeToParcel
 * writes fields 2 to 5, the ids that ParcelCreator kind 1 reads back.
 */
package instantapps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.Preconditions;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;

import parcelable.BaseParcelable;

import parcelio.ParcelWriter;

/**
 * Parcelable holding an intent, two strings and an optional bitmap.
 */
public final class InstantAppIntentParcel extends BaseParcelable {

    public static final Parcelable.Creator<InstantAppIntentParcel> CREATOR = new ParcelCreator(1);

    public final Intent intent;

    public final String tag;

    public final String label;

    public final BitmapTeleporter bitmapTeleporter;

    public InstantAppIntentParcel(Intent intent,
            String tag,
            String label,
            BitmapTeleporter bitmapTeleporter) {
        this.intent = intent;
        this.tag = tag;
        this.label = label;
        this.bitmapTeleporter = bitmapTeleporter;
        BitmapTeleporter teleporter = this.bitmapTeleporter;
        // Inflate the bitmap from the file descriptor only once.
        if (teleporter != null && !teleporter.k) {
            ParcelFileDescriptor parcelFileDescriptor = teleporter.h;
            // The block goes no further without a descriptor to read from.
            Preconditions.checkNotNull(parcelFileDescriptor);
            ParcelFileDescriptor.AutoCloseInputStream inputStream =
                    new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            byte[] byteBuffer = null;
            int width = 0;
            int height = 0;
            Bitmap.Config config = null;
            try {
                // Layout: pixel byte count, width, height, config name, pixel bytes.
                int snapshotSize = dataInputStream.readInt();
                width = dataInputStream.readInt();
                height = dataInputStream.readInt();
                String configString = dataInputStream.readUTF();
                // An unknown config name makes valueOf throw IllegalArgumentException, which the
                // catch below does not handle.
                config = Bitmap.Config.valueOf(configString);
                // For example, width 4 and height 3 need a snapshotSize of at least 12, so a
                // header claiming 10 throws. The long multiply keeps large dimensions from
                // overflowing int.
                if (snapshotSize < 0 || width <= 0 || height <= 0
                        || (long) width * height > snapshotSize) {
                    throw new IllegalStateException("Invalid bitmap size in parcel file descriptor");
                }
                // A stream that ends early raises EOFException, which the catch below turns into
                // IllegalStateException.
                byteBuffer = readPixels(dataInputStream, snapshotSize);
            } catch (IOException ioe) {
                throw new IllegalStateException("Could not read from parcel file descriptor",
                        ioe);
            } finally {
                // Closing runs on both success and failure, and closing an AutoCloseInputStream
                // also closes its descriptor.
                try {
                    dataInputStream.close();
                } catch (IOException ioe) {
                    // ignore.
                }
            }
            ByteBuffer finalBuffer =
                    ByteBuffer.wrap(byteBuffer);
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            // wrap leaves the buffer position at 0, so the pixels are copied from the first byte.
            bitmap.copyPixelsFromBuffer(finalBuffer);
            teleporter.j = bitmap;
            // The flag is set after the bitmap is stored, so a later construction with this
            // teleporter skips the decode.
            teleporter.k = true;
        }
    }

    /**
     * Reads exactly size bytes in chunks of at most 8192, so the buffer grows with the data
     * received rather than with the claimed size. For example, size 20000 takes reads of 8192,
     * 8192 and 3616 if each read fills its request. Size 0 returns an empty array without reading.
     */
    private static byte[] readPixels(DataInputStream in, int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 8192));
        byte[] chunk = new byte[8192];
        int remaining = size;
        while (remaining > 0) {
            int count = in.read(chunk, 0, Math.min(chunk.length, remaining));
            // A result of -1 means the stream ended before size bytes arrived.
            if (count < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int dataPosition = ParcelWriter.beginObjectHeader(20293, dest);
        // These ids, 2 to 5, must stay in step with the ids read by ParcelCreator kind 1.
        ParcelWriter.writeParcelable(dest, 2, intent, flags);
        ParcelWriter.writeString(dest, 3, tag);
        ParcelWriter.writeString(dest, 4, this.label);
        ParcelWriter.writeParcelable(dest, 5, bitmapTeleporter, flags);
        ParcelWriter.finishObjectHeader(dataPosition, dest);
    }
}
