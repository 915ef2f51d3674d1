package cn.rongcloud.voicebeautifier;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.plugin.VoiceBeautifierPlugin;
import cn.rongcloud.wwise.EffectType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VoiceBeautifierTest {
    private static final int SIZE = 960;

    private final VoiceBeautifierPlugin plugin = RCRTCVoiceBeautifierEngineImp.create();
    private final RCRTCVoiceBeautifierEngine app = RCRTCVoiceBeautifierEngine.getInstance();

    @After
    public void tearDown() {
        plugin.stop();
        plugin.unInit();
        plugin.setServerConfig(new VoiceBeautifierPlugin.ServerConfig());
        app.setPreset(RCRTCVoiceBeautifierPreset.NONE);
    }

    /** Enables or disables through the engine's message 5021; null for success, else the error. */
    private RTCErrorCode enable(boolean on) throws Exception {
        CompletableFuture<RTCErrorCode> outcome = new CompletableFuture<>();
        app.enable(on, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                outcome.complete(null);
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                outcome.complete(errorCode);
            }
        });
        return outcome.get(5, TimeUnit.SECONDS);
    }

    private void openGate() {
        VoiceBeautifierPlugin.ServerConfig config = new VoiceBeautifierPlugin.ServerConfig();
        config.isOpen = true;
        plugin.setServerConfig(config);
    }

    private static ByteBuffer pcm() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(SIZE);
        for (int i = 0; i < SIZE; i++) {
            buffer.put((byte) (i * 7));
        }
        return buffer;
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] out = new byte[buffer.remaining()];
        buffer.duplicate().get(out);
        return out;
    }

    private static long reports(String text) {
        return ShadowLog.getLogsForTag("RTCReport").stream()
                .filter(log -> log.type == Log.ERROR && log.msg.contains(text)).count();
    }

    @Test
    public void loadAndInitGivesOneInstanceAndOneInit() throws Exception {
        assertSame(plugin, RCRTCVoiceBeautifierEngineImp.create());
        assertSame(plugin, app);

        Context first = RuntimeEnvironment.getApplication();
        plugin.init(first);
        plugin.init(new ContextWrapper(first));
        assertEquals(1, reports("already init"));
        Field context = RCRTCVoiceBeautifierEngineImp.class.getDeclaredField("context");
        context.setAccessible(true);
        assertSame(first, context.get(plugin));

        openGate();
        assertEquals(null, enable(true));
        plugin.unInit();
        assertFalse(app.isEnable());
        plugin.init(first);
        assertEquals(1, reports("already init"));
    }

    @Test
    public void closedServerGateRefusesEnablingAndLeavesAudioAlone() throws Exception {
        plugin.init(RuntimeEnvironment.getApplication());
        plugin.setServerConfig(new VoiceBeautifierPlugin.ServerConfig());
        plugin.start(48000, 16, 1);

        assertEquals(RTCErrorCode.SERVER_NOT_CONFIG_WISSE, enable(true));
        assertFalse(app.isEnable());
        ByteBuffer buffer = pcm();
        byte[] before = bytes((ByteBuffer) buffer.duplicate().rewind());
        assertFalse(plugin.process(buffer, SIZE));
        assertEquals(SIZE, buffer.position());
        assertArrayEquals(before, bytes((ByteBuffer) buffer.duplicate().rewind()));
    }

    @Test
    public void enableAndDisableThroughTheEngine() throws Exception {
        plugin.init(RuntimeEnvironment.getApplication());
        openGate();

        assertEquals(null, enable(true));
        assertTrue(app.isEnable());
        assertEquals(null, enable(true));
        assertTrue(app.isEnable());

        assertEquals(null, enable(false));
        assertFalse(app.isEnable());
        plugin.start(48000, 16, 1);
        assertFalse(plugin.process(pcm(), SIZE));
    }

    @Test
    public void enablingBeforeInitFails() throws Exception {
        openGate();
        assertEquals(RTCErrorCode.UNKNOWN, enable(true));
        assertFalse(app.isEnable());
    }

    @Test
    public void presetIsKeptUntilStartAndAppliedAtOnceWhileRunning() throws Exception {
        plugin.init(RuntimeEnvironment.getApplication());
        openGate();
        assertEquals(null, enable(true));

        app.setPreset(RCRTCVoiceBeautifierPreset.GIRL);
        assertEquals(RCRTCVoiceBeautifierPreset.GIRL, app.getPreset());
        assertEquals(1, ShadowLog.getLogsForTag("RTCReport").stream()
                .filter(log -> log.msg.contains("swap preset")).count());

        plugin.start(48000, 16, 1);
        app.setPreset(RCRTCVoiceBeautifierPreset.KTV);
        assertEquals(RCRTCVoiceBeautifierPreset.KTV, app.getPreset());
        assertEquals(1, ShadowLog.getLogsForTag("RTCReport").stream()
                .filter(log -> log.msg.contains("swap preset")).count());
        assertEquals(0, reports("VOICE_BEAUTIFIER_PRESET"));
    }

    @Test
    public void eachPresetMapsToItsEffect() throws Exception {
        Method convert = RCRTCVoiceBeautifierEngineImp.class
                .getDeclaredMethod("convert2EffectType", RCRTCVoiceBeautifierPreset.class);
        convert.setAccessible(true);
        EffectType[] expected = {EffectType.original, EffectType.MIC_change_boy, EffectType.little_girl,
                EffectType.falsetto, EffectType.MIC_reverb_ktv, EffectType.MIC_misson_high,
                EffectType.MIC_change_OldMan, EffectType.MIC_change_Hulk, EffectType.MIC_misson_full,
                EffectType.MIC_misson_low, EffectType.loud_and_clear, EffectType.MIC_change_BoyToMan,
                EffectType.MIC_change_GirlToWoman};
        for (RCRTCVoiceBeautifierPreset preset : RCRTCVoiceBeautifierPreset.values()) {
            assertEquals(preset.name(), expected[preset.ordinal()], convert.invoke(plugin, preset));
        }
    }

    @Test
    public void processRunsInPlaceWhileInitialisedAndEnabled() throws Exception {
        plugin.init(RuntimeEnvironment.getApplication());
        openGate();
        plugin.start(48000, 16, 1);
        assertEquals(null, enable(true));

        ByteBuffer buffer = pcm();
        byte[] before = bytes((ByteBuffer) buffer.duplicate().rewind());
        assertTrue(plugin.process(buffer, SIZE));
        assertEquals(0, buffer.position());
        assertEquals(SIZE, buffer.limit());
        assertArrayEquals(before, bytes(buffer));
    }
}
