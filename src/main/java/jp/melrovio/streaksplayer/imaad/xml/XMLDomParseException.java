package jp.melrovio.streaksplayer.imaad.xml;

/**
 * An ad XML document that cannot be read, or lacks an element it must have.
 */
public class XMLDomParseException extends Exception {
    public XMLDomParseException(String message) {
        super(message);
    }

    public XMLDomParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
