/*
 * Keeps a bounded first-in-first-out queue of byte-array frames, with a second queue holding how
 * many bytes of each frame are still unread, so callers can take whole frames or read any number
 * of bytes across frame boundaries. enqueue drops the oldest frame once the capacity is reached.
 * Both read methods copy from the unread tail of the head frame and remove a frame once all its
 * bytes are copied. Nothing here locks; callers that share an instance must synchronize around it.
 */
package cn.rongcloud.wwise;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class FixArrayDequeue {

    private static final String TAG = "RCWwiseSdk";

    public FixArrayDequeue(int capacity) {
        mQueue = new ArrayDeque<>(capacity);
        mRemainLength = new ArrayDeque<>(capacity);
        mCapacity = capacity;
    }

    private ArrayDeque<byte[]> mQueue;
    /**
     * Entry i is the unread byte count of frame i in mQueue; every offer and poll is done on both
     * queues together so they stay aligned.
     */
    private ArrayDeque<Integer> mRemainLength;
    private int mCapacity;


    public void enqueue(byte[] results) {
        if (results == null) {
            return;
        }

        // With capacity 4, a fifth enqueue discards the first frame and its count, so the newest
        // data is kept.
        if (mQueue.size() == mCapacity) {
            mQueue.poll();
            mRemainLength.poll();
        }
        Log.d(TAG, "enqueue: [data]" + results.length);
        mQueue.offer(results);
        mRemainLength.offer(results.length);
    }

    public byte[] dequeue() {
        // return the first data

        if (mQueue.isEmpty()) {
            return null;
        }

        // The count is polled too, to keep the queues aligned; the whole array is returned even if
        // read() had already consumed part of it.
        mRemainLength.poll();
        return mQueue.poll();

    }

    public int read(byte[] data, int offset, int length) {
        int result = offset, remain = 0;
        byte[] fetching = null;
        while (!mQueue.isEmpty()) {

            if (result - offset == length) {
                break;
            }
            // The head count is taken off and pushed back with addFirst, which updates it in
            // place; e.g. a 10-byte frame read with length 6 copies from index 10-10=0, leaves
            // remain 4, and the next read starts at 10-4=6.
            remain = mRemainLength.poll();
            fetching = mQueue.peek();
            int copyLen = Math.min(length - result + offset, remain);
            System.arraycopy(fetching, fetching.length - remain, data, result, copyLen);
            result += copyLen;
            remain -= copyLen;
            mRemainLength.addFirst(remain);

            // A drained frame is removed together with the zero count just pushed back.
            if (remain == 0) {
                mQueue.poll();
                mRemainLength.poll();
            }
        }

        // Bytes copied; less than length when the queue runs dry, and 0 when it starts empty.
        return (result - offset);
    }

    public int read(ByteBuffer data, int offset, int length) {
        int result = offset, remain = 0;
        byte[] fetching = null;
        ((Buffer) data).clear();
        ((Buffer) data).position(offset);
        // The buffer was cleared and set to offset above, so any earlier position and limit are
        // dropped; put() then advances the position for each copy.
        while (!mQueue.isEmpty()) {
            if (result - offset == length) {
                break;
            }
            remain = mRemainLength.poll();
            fetching = mQueue.peek();
            int copyLen = Math.min(length - result + offset, remain);
            data.put(fetching, fetching.length - remain, copyLen);
            result += copyLen;
            remain -= copyLen;
            mRemainLength.addFirst(remain);

            if (remain == 0) {
                mQueue.poll();
                mRemainLength.poll();
            }
        }

        return (result - offset);
    }

    public void clear() {
        mQueue.clear();
        mRemainLength.clear();
    }
}
