/*
 * Wraps one native handle: init creates and initializes it, startProcess registers a fixed
 * internal callback that forwards each processed frame to the current listener, process feeds
 * input, and stopProcess and deInit tear it down. The sync variants use DefaultEffectFrame as that
 * listener; it queues up to four frames so processSync can hand output back right after the native
 * call returns. Each public method except deInit throws unInit while no handle exists. The sync
 * reads return data only after startProcessSync has routed frames to the default listener.
 */
package cn.rongcloud.wwise;

import android.content.Context;

import java.nio.ByteBuffer;

/**
 * 对 wwise 的封装，不要直接调用 Library中的方法。
 */
public class RCWwiseSdk {

    private static final int QUEUE_CAPACITY = 4;
    private static final int INVALID = -1;
    /**
     * volatile, so a handle set or released on one thread (finalize runs on the finalizer thread)
     * is seen by others; -1 means no handle.
     */
    private volatile long mHandle = INVALID;
    private IEffectFrame mListener;
    private final DefaultEffectFrame mDefaultListener = new DefaultEffectFrame();

    private void checkResult(int result) throws RCWwiseException {
        if (result != RCWwiseError.success.getCode()) {
            throw new RCWwiseException(result);
        }
    }


    /**
     * 音效库初始化
     */
    public void init(Context context) throws RCWwiseException {
        // An existing handle is released first, so calling init again replaces it rather than
        // holding two.
        deInit();
        long[] handle = new long[1];
        int result = Library.createHandle(handle);
        try {
            checkResult(result);
            mHandle = handle[0];
        } catch (RCWwiseException e) {
            // A createHandle failure is only printed; mHandle is still INVALID after deInit, so
            // the check below throws unInit instead.
            e.printStackTrace();
        }

        if (mHandle == INVALID) {
            throw new RCWwiseException(RCWwiseError.unInit);
        }

        // If native init fails this throws its code but mHandle stays set, so deInit still
        // releases the handle.
        checkResult(Library.init(mHandle, context));
    }

    public void playSoundEffect(EffectType effectType) throws RCWwiseException {
        if (mHandle == INVALID) {
            throw new RCWwiseException(RCWwiseError.unInit);
        }
        // The enum ordinal is sent, so reordering EffectType changes which native effect runs;
        // playMixEffect sends getValue() instead.
        checkResult(Library.playSoundEffect(mHandle, effectType.ordinal()));
    }

    public void playMixEffect(MixEffectType effectType) throws RCWwiseException {
        if (mHandle == INVALID) {
            throw new RCWwiseException(RCWwiseError.unInit);
        }
        checkResult(Library.playMixEffect(mHandle, effectType.getValue()));
    }

    /**
     * 异步方式启动变声
     *
     * @param effectType   变声效果
     * @param channelCount 数据源声道数
     * @param samplePerSec 数据源采样率
     * @param bitsPerSample 数据源位深
     */
    public void startProcess(EffectType effectType,
                             int channelCount,
                             int samplePerSec,
                             int bitsPerSample,
                             IEffectFrame listener) throws RCWwiseException {
        if (mHandle == INVALID) {
            throw new RCWwiseException(RCWwiseError.unInit);
        }
        int[] deviceInfo = new int[1];
        // mCallback rather than the listener is registered, so the listener can be swapped or
        // cleared without touching native code.
        checkResult(Library.startProcess(mHandle,
                effectType.ordinal(),
                channelCount,
                samplePerSec,
                bitsPerSample,
                mCallback,
                deviceInfo));

        // Set only after the native start succeeds; frames arriving before this line go to the
        // previous listener or are dropped while it is null.
        this.mListener = listener;
    }


    /**
     * 同步启动变声
     */
    public void startProcessSync(EffectType effectType,
                                 int channelCount,
                                 int samplePerSec,
                                 int bitsPerSample) throws RCWwiseException {
        startProcess(effectType, channelCount, samplePerSec, bitsPerSample, mDefaultListener);
    }

    /**
     * 处理后的数据通过 startProcess 设置的回调返回
     */
    public void process(byte[] data, int len) throws RCWwiseException {
        if (mHandle == INVALID) {
            throw new RCWwiseException(RCWwiseError.unInit);
        }
        checkResult(Library.process(mHandle, data, 0, len));
    }

    /**
     * 同步返回变声数据
     */
    public byte[] processSync(byte[] data, int len) throws RCWwiseException {
        if (mHandle == INVALID) {
            throw new RCWwiseException(RCWwiseError.unInit);
        }
        checkResult(Library.process(mHandle, data, 0, len));

        // Returns the oldest queued frame, or null if none has arrived.
        return mDefaultListener.getResult();
    }

    /**
     * 同步返回变声数据
     */
    public int processSync(byte[] input, int inputOffset, int inputLen,
                           byte[] output, int outputOffset, int outputLen)
            throws RCWwiseException {
        if (mHandle == INVALID) {
            throw new RCWwiseException(RCWwiseError.unInit);
        }
        checkResult(Library.process(mHandle, input, inputOffset, inputLen));

        // Copies up to outputLen bytes gathered across queued frames; the count can be lower than
        // outputLen, even 0.
        return mDefaultListener.read(output, outputOffset, outputLen);
    }

    public int processSyncBuffer(ByteBuffer input, int inputOffset, int inputLen,
                                 ByteBuffer output, int outputOffset, int outputLen)
            throws RCWwiseException {
        if (mHandle == INVALID) {
            throw new RCWwiseException(RCWwiseError.unInit);
        }

        // read() clears the output buffer and positions it at outputOffset before copying.
        checkResult(Library.processBuffer(mHandle, input, inputOffset, inputLen));
        return mDefaultListener.read(output, outputOffset, outputLen);
    }

    public int processSync(byte[] in, int len, byte[] out) throws RCWwiseException {
        // Asks for as many output bytes as were given as input, so out must hold at least len
        // bytes.
        return processSync(in, 0, len, out, 0, len);
    }

    /**
     * 停止处理
     */
    public void stopProcess() throws RCWwiseException {
        if (mHandle == INVALID) {
            throw new RCWwiseException(RCWwiseError.unInit);
        }

        Library.stopProcess(mHandle);

        // After the native stop the default listener's queue is emptied so the next session does
        // not read stale frames; other listeners are just detached.
        IEffectFrame listener = mListener;
        if (null != listener) {
            if (listener instanceof DefaultEffectFrame) {
                ((DefaultEffectFrame) listener).reset();
            }

            this.mListener = null;
        }
    }

    /**
     * 释放资源
     */
    public void deInit() {

        // Releasing only when a handle exists makes repeated calls harmless.
        if (mHandle != INVALID) {
            Library.deInit(mHandle);
            mHandle = INVALID;
        }
    }

    /**
     * The listener is read once into a local, so the null check and the call use the same
     * reference even if stopProcess clears it meanwhile.
     */
    private final IEffectFrame mCallback = new IEffectFrame() {
        @Override
        public void onFrame(byte[] data, int offset, int length, int pts) {
            IEffectFrame listener = mListener;
            if (null != listener) {
                listener.onFrame(data, offset, length, pts);
            }
        }
    };

    @Override
    protected void finalize() throws Throwable {
        // Releases the native handle for instances dropped without deInit.
        deInit();
        super.finalize();
    }

    /**
     * onFrame, getResult and both read methods lock the queue, so frames added by onFrame and
     * reads by processSync do not interleave.
     */
    private static class DefaultEffectFrame implements IEffectFrame {
        final FixArrayDequeue queue = new FixArrayDequeue(QUEUE_CAPACITY);
        int channel;
        int sampleRate;

        void set(int channel, int sampleRate) {
            this.channel = channel;
            this.sampleRate = sampleRate;
            queue.clear();
        }

        @Override
        public void onFrame(byte[] data, int offset, int length, int pts) {
            synchronized (queue) {
                // The whole array is queued regardless of offset and length.
                queue.enqueue(data);
            }
        }

        public byte[] getResult() {
            synchronized (queue) {
                return queue.dequeue();
            }
        }

        public int read(byte[] data, int offset, int length) {
            synchronized (queue) {
                return queue.read(data, offset, length);
            }
        }

        public int read(ByteBuffer data, int offset, int length) {
            synchronized (queue) {
                return queue.read(data, offset, length);
            }
        }

        void reset() {
            queue.clear();
        }
    }
}
