/*
 * Runs one shared voice-beautifier engine that passes captured audio buffers through the Wwise SDK
 * with a chosen preset effect. Three atomic flags drive the lifecycle: init stores the context,
 * sdkEnable (allowed only after setServerConfig turns it on) initializes the SDK, and start
 * records the audio format. Processing starts only when all three have happened, and start and
 * enable may come in either order. process then transforms each buffer in place while the engine
 * is initialized and enabled. stop, disable and unInit undo these steps, and startLock keeps the
 * starting and stopping of SDK processing in step with the started flag.
 */
package cn.rongcloud.voicebeautifier;

import android.content.Context;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.engine.RTCEngineImpl;
import cn.rongcloud.rtc.plugin.VoiceBeautifierPlugin;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.wwise.EffectType;
import cn.rongcloud.wwise.RCWwiseException;
import cn.rongcloud.wwise.RCWwiseSdk;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class RCRTCVoiceBeautifierEngineImp extends RCRTCVoiceBeautifierEngine implements VoiceBeautifierPlugin {
    private static final String tag = "Beautifier";

    /**
     * After five process failures, later RCWwiseException failures are no longer reported. The
     * counter is not reset by a successful call, only by unInit.
     */
    private static final int PROCESS_ERROR_COUNT = 5;
    private Context context;
    private int sampleRate;
    private int bitsPerSample;
    private int channelCount;
    private RCRTCVoiceBeautifierPreset beautyType = RCRTCVoiceBeautifierPreset.NONE;
    /**
     * init and unInit set initFlag, enableInternal and disableInternal set enable, and start and
     * stop set started. process reads initFlag and enable without taking startLock.
     */
    private final AtomicBoolean enable = new AtomicBoolean(false);
    private final AtomicBoolean started = new AtomicBoolean(false);
    private final AtomicBoolean initFlag = new AtomicBoolean(false);
    private int processErrorCount = 0;

    /**
     * Stays false until setServerConfig reports the feature open, and until then sdkEnable refuses
     * every request.
     */
    private boolean isServerAllowOpen = false;

    /**
     * Serializes start, stop, enableInternal's started check and stopInternal. The lock is
     * reentrant, so stop can call stopInternal, which locks it again.
     */
    private final Object startLock = new Object();
    private RCWwiseSdk wwiseSdk = new RCWwiseSdk();


    /**
     * The holder class is initialized on first access, so the single instance is built lazily when
     * create first runs.
     */
    static class InstanceHolder {
        static final RCRTCVoiceBeautifierEngineImp engine = new RCRTCVoiceBeautifierEngineImp();
    }

    private RCRTCVoiceBeautifierEngineImp() {

    }

    /**
     * Returns the same instance on every call.
     */
    public static VoiceBeautifierPlugin create() {
        return InstanceHolder.engine;
    }

    /**
     * Only records the context and does not touch the SDK; wwiseSdk.init happens later in
     * enableInternal. A second call reports "already init" and keeps the first context.
     */
    public void init(Context context) {
        ReportUtil.libTask(ReportUtil.TAG.VOICE_BEAUTIFIER_INIT, "version", BuildUtil.SDK_VERSION);
        if (!initFlag.get()) {
            initFlag.set(true);
            this.context = context;
            ReportUtil.libRes(ReportUtil.TAG.VOICE_BEAUTIFIER_INIT);
        } else {
            ReportUtil.libError(ReportUtil.TAG.VOICE_BEAUTIFIER_INIT, "already init", "");
        }
    }

    /**
     * The format is stored before the lock so that a later enableInternal starts the SDK with it.
     * started becomes true even while disabled, which lets a later enable begin processing
     * immediately.
     */
    public void start(int sampleRate, int bitsPerSample, int channelCount) {
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
        this.channelCount = channelCount;

        synchronized (startLock) {
            started.set(true);
            if (enable.get() && initFlag.get()) {
                ReportUtil.libStatus(ReportUtil.TAG.VOICE_BEAUTIFIER_START, "sampleRate|bitsPerSample|channel", sampleRate, bitsPerSample, channelCount);
                startInternal();
            } else {
                ReportUtil.libStatus(ReportUtil.TAG.VOICE_BEAUTIFIER_START, "start for disable", "");
            }
        }
    }

    /**
     * Returns true only when the buffer was processed. It returns false when the engine is not
     * initialized or not enabled, or when the SDK throws. The buffer is rewound so the SDK reads
     * from index 0, and flip then exposes the bytes up to the position the SDK call left.
     */
    public boolean process(ByteBuffer inBuffer, int size) {
        try {
            if (initFlag.get() && enable.get()) {
                ((Buffer) inBuffer).rewind();
                // processed in place: the input buffer also receives the output
                wwiseSdk.processSyncBuffer(inBuffer, 0, size, inBuffer, 0, size);
                ((Buffer) inBuffer).flip();
                return true;
            }
            return false;

        } catch (RCWwiseException e) {
            // For example, failures one to five are each reported, and the sixth and later ones
            // just return false.
            if (processErrorCount < PROCESS_ERROR_COUNT) {
                processErrorCount++;
                ReportUtil.libError(ReportUtil.TAG.VOICE_BEAUTIFIER_PROCESS, "desc", e.getLocalizedMessage());
            }
            return false;
        }

    }

    /**
     * stopInternal calls the SDK only if processing was started. started is cleared afterwards, so
     * a later enable will not restart processing until start is called again.
     */
    public void stop() {
        ReportUtil.libStatus(ReportUtil.TAG.VOICE_BEAUTIFIER_STOP, "", "");
        synchronized (startLock) {
            stopInternal();
            started.set(false);
        }
    }

    /**
     * Stops processing while enabled, then clears all flags before deinitializing the SDK, so
     * process stops touching it; init may be called again later.
     */
    public void unInit() {
        ReportUtil.libStatus(ReportUtil.TAG.VOICE_BEAUTIFIER_UNINIT, "", "");
        // SDK processing runs only while enabled, so stopping is skipped otherwise. The flags are
        // cleared before deInit, so process stops calling the SDK first.
        if (initFlag.get()) {
            if (enable.get()) {
                stopInternal();
            }
            started.set(false);
            enable.set(false);
            initFlag.set(false);
            wwiseSdk.deInit();
            processErrorCount = 0;
        }
    }

    /**
     * The preset is always stored. It is applied live only when initialized, enabled and started;
     * otherwise startInternal uses it on the next start.
     */
    public void setPreset(RCRTCVoiceBeautifierPreset beautyType) {
        try {
            ReportUtil.appTask(ReportUtil.TAG.VOICE_BEAUTIFIER_PRESET, "type", beautyType.name());
            this.beautyType = beautyType;
            if (initFlag.get() && enable.get() && started.get()) {
                EffectType type = convert2EffectType(beautyType);
                wwiseSdk.playSoundEffect(type);

            } else {
                ReportUtil.appStatus(ReportUtil.TAG.VOICE_BEAUTIFIER_PRESET, "swap preset", beautyType.name());
            }
        } catch (RCWwiseException e) {
            ReportUtil.appError(ReportUtil.TAG.VOICE_BEAUTIFIER_PRESET, "desc", e.getLocalizedMessage());
            return;
        }
        ReportUtil.appRes(ReportUtil.TAG.VOICE_BEAUTIFIER_PRESET, "", "");
    }

    /**
     * Returns 0 on success or when the state already matches (without touching the SDK), -1 on
     * failure, and the server-config error code when the feature is not allowed.
     */
    public int sdkEnable(boolean enable) {
        ReportUtil.libTask(ReportUtil.TAG.VOICE_BEAUTIFIER_ENBALE, "enable", enable);
        if (!isServerAllowOpen) {
            ReportUtil.libError(ReportUtil.TAG.VOICE_BEAUTIFIER_ENBALE, "desc", "server not config");
            return RTCErrorCode.SERVER_NOT_CONFIG_WISSE.getValue();
        }
        if (this.enable.get() == enable) {
            ReportUtil.libError(ReportUtil.TAG.VOICE_BEAUTIFIER_ENBALE, "desc", "the enable");
            return 0;
        }
        if (enable) {
            return enableInternal();
        } else {
            return disableInternal();
        }

    }

    @Override
    public void setServerConfig(ServerConfig config) {
        this.isServerAllowOpen = config.isOpen;
    }

    /**
     * Does not change state itself; it posts the request and callback as a message to the RTC
     * engine.
     */
    public void enable(boolean enable, IRCRTCResultCallback callback) {
        RTCEngineImpl.getInstance().sendMessage(5021, enable, callback);
    }

    public boolean isEnable() {
        return this.enable.get();
    }

    public RCRTCVoiceBeautifierPreset getPreset() {
        return beautyType;
    }

    /**
     * Initializes the SDK with the context from init and sets enable before starting, so process
     * may begin as soon as the SDK is ready. If init throws, enable stays false and -1 is
     * returned.
     */
    private int enableInternal() {
        try {
            if (!initFlag.get()) {
                ReportUtil.libError(ReportUtil.TAG.VOICE_BEAUTIFIER_INIT_INTERNAL, "not init", "");
                return -1;
            }
            wwiseSdk.init(this.context);
            enable.set(true);
            int ret = 0;
            synchronized (startLock) {

                if (started.get()) {
                    ret = startInternal();
                } else {
                    ReportUtil.libStatus(ReportUtil.TAG.VOICE_BEAUTIFIER_INIT_INTERNAL, "", "not start for start method hasn't bean called");
                }
            }
            ReportUtil.libStatus(ReportUtil.TAG.VOICE_BEAUTIFIER_INIT_INTERNAL, "", "");
            return ret;
        } catch (RCWwiseException e) {
            ReportUtil.libError(ReportUtil.TAG.VOICE_BEAUTIFIER_INIT_INTERNAL, "desc", e.getLocalizedMessage());
            return -1;
        }
    }


    /**
     * Clearing enable first makes process stop feeding the SDK before it is stopped and
     * deinitialized. When not initialized, -1 is returned and deInit is skipped.
     */
    private int disableInternal() {

        enable.set(false);
        int ret = stopInternal();
        if (!initFlag.get()) {
            ReportUtil.libError(ReportUtil.TAG.VOICE_BEAUTIFIER_INIT, "not init", "");
            return -1;
        }
        wwiseSdk.deInit();
        return ret;
    }

    /**
     * Uses the format stored by start and the current preset, and callers hold startLock while
     * calling it.
     */
    private int startInternal() {
        try {
            ReportUtil.libTask(ReportUtil.TAG.VOICE_BEAUTIFIER_START_INTERNAL, "sampleRate|bitsPerSample|channel", sampleRate, bitsPerSample, channelCount);
            EffectType type = convert2EffectType(beautyType);
            wwiseSdk.startProcessSync(type, channelCount, sampleRate, bitsPerSample);
            return 0;
        } catch (RCWwiseException e) {
            e.printStackTrace();
            ReportUtil.libError(ReportUtil.TAG.VOICE_BEAUTIFIER_START_INTERNAL, "desc", e.getLocalizedMessage());
            return -1;
        }
    }

    /**
     * Returns 0 without touching the SDK when nothing was started. It returns -1 when not
     * initialized or when stopProcess throws, and it leaves started for callers to clear.
     */
    private int stopInternal() {
        synchronized (startLock) {
            if (started.get()) {
                try {
                    if (initFlag.get()) {
                        wwiseSdk.stopProcess();
                    } else {
                        ReportUtil.libError(ReportUtil.TAG.VOICE_BEAUTIFIER_STOP, "desc", "not init");
                        return -1;
                    }

                    return 0;
                } catch (RCWwiseException e) {
                    e.printStackTrace();
                    ReportUtil.libError(ReportUtil.TAG.VOICE_BEAUTIFIER_STOP, "desc", e.getLocalizedMessage());
                    return -1;

                }
            }
        }
        return 0;
    }

    /**
     * NONE and any preset not listed here map to the unmodified original effect.
     */
    private EffectType convert2EffectType(RCRTCVoiceBeautifierPreset type) {
        EffectType result;
        switch (type) {
            case BOY:
                result = EffectType.MIC_change_boy;
                break;
            case GIRL:
                result = EffectType.little_girl;
                break;
            case FALSETTO:
                result = EffectType.falsetto;
                break;
            case KTV:
                result = EffectType.MIC_reverb_ktv;
                break;
            case HYPERACTIVITY:
                result = EffectType.MIC_misson_high;
                break;
            case OLD_MAN:
                result = EffectType.MIC_change_OldMan;
                break;
            case HULK:
                result = EffectType.MIC_change_Hulk;
                break;
            case FULL:
                result = EffectType.MIC_misson_full;
                break;
            case LOW:
                result = EffectType.MIC_misson_low;
                break;
            case VOCAL_CONCERT:
                result = EffectType.loud_and_clear;
                break;
            case BOY_TO_MAN:
                result = EffectType.MIC_change_BoyToMan;
                break;
            case GIRL_TO_WOMAN:
                result = EffectType.MIC_change_GirlToWoman;
                break;
            case NONE:
            default:
                result = EffectType.original;
                break;
        }

        return result;
    }
}
