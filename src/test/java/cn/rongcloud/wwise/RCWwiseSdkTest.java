package cn.rongcloud.wwise;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class RCWwiseSdkTest {
    private static final String NOT_INIT = "error : -1, msg : Don't init the sdk!";

    private final RCWwiseSdk sdk = new RCWwiseSdk();

    @After
    public void tearDown() {
        sdk.deInit();
    }

    private static byte[] frame(int first, int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) (first + i);
        }
        return data;
    }

    @Test
    public void callsOutsideInitThrowNotInit() throws Exception {
        assertEquals(NOT_INIT, assertThrows(RCWwiseException.class,
                () -> sdk.playSoundEffect(EffectType.original)).getMessage());

        sdk.init(RuntimeEnvironment.getApplication());
        sdk.deInit();
        assertEquals(NOT_INIT, assertThrows(RCWwiseException.class,
                () -> sdk.startProcessSync(EffectType.original, 1, 48000, 16)).getMessage());
        assertEquals(NOT_INIT, assertThrows(RCWwiseException.class,
                () -> sdk.processSync(new byte[4], 4)).getMessage());

        assertEquals("error : -2147483648, msg : Unknown error!", new RCWwiseException(-7).getMessage());
    }

    @Test
    public void effectsPlayOnceInitialised() throws Exception {
        sdk.init(RuntimeEnvironment.getApplication());
        sdk.playSoundEffect(EffectType.little_girl);
        sdk.playMixEffect(MixEffectType.none);
    }

    @Test
    public void asynchronousFramesReachTheListenerUntilStopped() throws Exception {
        List<byte[]> frames = new ArrayList<>();
        sdk.init(RuntimeEnvironment.getApplication());
        sdk.startProcess(EffectType.original, 1, 48000, 16,
                (data, offset, length, pts) -> frames.add(Arrays.copyOfRange(data, offset, offset + length)));

        byte[] input = frame(1, 8);
        sdk.process(input, 6);
        assertEquals(1, frames.size());
        assertArrayEquals(Arrays.copyOf(input, 6), frames.get(0));

        sdk.stopProcess();
        sdk.process(input, 6);
        assertEquals(1, frames.size());
    }

    @Test
    public void synchronousCallsReturnTheProcessedFrames() throws Exception {
        sdk.init(RuntimeEnvironment.getApplication());
        sdk.startProcessSync(EffectType.original, 1, 48000, 16);

        byte[] input = frame(1, 8);
        assertArrayEquals(input, sdk.processSync(input, 8));

        byte[] out = new byte[10];
        assertEquals(8, sdk.processSync(input, 0, 8, out, 2, 8));
        assertArrayEquals(input, Arrays.copyOfRange(out, 2, 10));

        byte[] same = new byte[8];
        assertEquals(8, sdk.processSync(input, 8, same));
        assertArrayEquals(input, same);

        ByteBuffer in = ByteBuffer.allocateDirect(8).put(input);
        ByteBuffer outBuffer = ByteBuffer.allocateDirect(8);
        assertEquals(8, sdk.processSyncBuffer(in, 0, 8, outBuffer, 0, 8));
        outBuffer.flip();
        byte[] read = new byte[8];
        outBuffer.get(read);
        assertArrayEquals(input, read);
    }

    @Test
    public void queueKeepsTheNewestFourFramesAndSplitsReads() {
        FixArrayDequeue queue = new FixArrayDequeue(4);
        for (int i = 0; i < 5; i++) {
            queue.enqueue(frame(i * 10, 3));
        }
        assertArrayEquals(frame(10, 3), queue.dequeue());

        byte[] out = new byte[4];
        assertEquals(4, queue.read(out, 0, 4));
        assertArrayEquals(new byte[]{20, 21, 22, 30}, out);
        assertEquals(2, queue.read(out, 1, 2));
        assertArrayEquals(new byte[]{20, 31, 32, 30}, out);
        assertEquals(3, queue.read(out, 0, 4));
        assertArrayEquals(new byte[]{40, 41, 42, 30}, out);
        assertNull(queue.dequeue());

        queue.enqueue(frame(50, 3));
        ByteBuffer buffer = ByteBuffer.allocate(5).put(new byte[]{9, 9});
        assertEquals(3, queue.read(buffer, 2, 3));
        assertArrayEquals(new byte[]{9, 9, 50, 51, 52}, buffer.array());
    }
}
