// Stand-in for the Baidu TTS SDK (not the vendor's code): keeps the last text it is asked to speak; nothing is audible.
package com.baidu.tts.client;

public class SpeechSynthesizer {
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private String lastText;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public int speak(String text) {
        lastText = text;
        return 0;
    }
}
