// Stand-in for Feitian audio key SDK (device): error of an audio key operation.
package feitian.key.audio.sdk;

public class AudioKeyExcep extends Exception {
    public String info;

    public AudioKeyExcep(String info) {
        super(info);
        this.info = info;
    }
}
