package cn.rongcloud.voicebeautifier;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.plugin.VoiceBeautifierPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs the plug-in as the RTC engine and an app would: load, init, the server's answer, enable,
 * a preset, one buffer of audio, stop and unInit.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceBeautifierExample {

    @Test
    public void run() throws InterruptedException {
        // the engine's part: load the plug-in, init it, hand it the server's answer ("not open")
        VoiceBeautifierPlugin plugin = RCRTCVoiceBeautifierEngineImp.create();
        plugin.init(RuntimeEnvironment.getApplication());
        plugin.setServerConfig(new VoiceBeautifierPlugin.ServerConfig());

        // the app's part
        RCRTCVoiceBeautifierEngine engine = RCRTCVoiceBeautifierEngine.getInstance();
        CountDownLatch done = new CountDownLatch(1);
        engine.enable(true, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                System.out.println("enable(true): success");
                done.countDown();
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                System.out.println("enable(true): failed with " + errorCode + " (" + errorCode.getValue() + ")");
                done.countDown();
            }
        });
        done.await(5, TimeUnit.SECONDS);
        System.out.println("isEnable: " + engine.isEnable());
        engine.setPreset(RCRTCVoiceBeautifierPreset.GIRL);
        System.out.println("preset: " + engine.getPreset());

        // the engine's part: one buffer of 16-bit mono PCM at 48 kHz
        plugin.start(48000, 16, 1);
        ByteBuffer buffer = ByteBuffer.allocateDirect(960);
        for (int i = 0; i < 480; i++) {
            buffer.putShort((short) (Math.sin(i * 2 * Math.PI * 440 / 48000) * 8000));
        }
        ByteBuffer before = ByteBuffer.allocate(960).put((ByteBuffer) buffer.duplicate().rewind());
        boolean processed = plugin.process(buffer, 960);
        System.out.println("process: " + processed + ", bytes changed: "
                + !((ByteBuffer) before.rewind()).equals(buffer.duplicate().rewind()));
        plugin.stop();
        plugin.unInit();
        System.out.println("stopped and uninitialised");
    }
}
