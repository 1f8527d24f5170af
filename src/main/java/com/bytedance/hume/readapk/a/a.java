/*
 * Reads a channel string stored at the end of a file. The last eight bytes must equal END_MARKER,
 * the two bytes before them hold a little-endian length, and that many bytes before the length
 * hold UTF-8 text. a checks the tail with isEndMarker, reads the length with
 * readLittleEndianShort, and closes the file in finally. It returns "" when the marker or a
 * positive length is missing, and null when reading throws.
 */
package com.bytedance.hume.readapk.a;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class a {
    final static byte[] END_MARKER = new byte[]{'l', 't', 'l', 'o', 'v', 'e', 'z', 'h'};

    /**
     * @param file 安装包
     */
    public static String a(File file) {
        RandomAccessFile randomAccessFile = null;
        String channelData = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            long fileSize = randomAccessFile.length();
            byte[] endMarker = new byte[END_MARKER.length];
            // Example: in a 1000-byte file the marker sits at offsets 992–999. A file shorter than
            // eight bytes gives a negative seek, which throws, so the result is null.
            long indexEndMarker = fileSize - END_MARKER.length;
            randomAccessFile.seek(indexEndMarker);
            randomAccessFile.readFully(endMarker);

            if (isEndMarker(endMarker)) {
                // With the marker at 992, the length is at 990–991, and a length of 20 puts the
                // text at 970–989.
                long indexChannelLength = indexEndMarker - 2;
                randomAccessFile.seek(indexChannelLength);
                short channelDataLength = readLittleEndianShort(randomAccessFile);

                // The length is a signed short, so zero and stored values above 32767 (read as
                // negative) both give "".
                if (channelDataLength > 0) {
                    randomAccessFile.seek(indexChannelLength - channelDataLength);
                    byte[] channelByte = new byte[channelDataLength];
                    randomAccessFile.readFully(channelByte);
                    channelData = new String(channelByte, "UTF-8");
                } else {
                    channelData = "";
                }

            } else {
                channelData = "";
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return channelData;
    }

    /**
     * 短16小端模式读取
     */
    private static short readLittleEndianShort(DataInput in) throws IOException {
        byte[] b = new byte[2];
        in.readFully(b);
        // Byte order matters here: bytes 0x14 0x00 give 20, not 5120.
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * 验证失败时返回false
     */
    private static boolean isEndMarker(byte[] bytes) {
        if (bytes.length != END_MARKER.length) {
            return false;
        }
        for (int i = 0; i < END_MARKER.length; ++i) {
            if (bytes[i] != END_MARKER[i]) {
                return false;
            }
        }
        return true;
    }
}
