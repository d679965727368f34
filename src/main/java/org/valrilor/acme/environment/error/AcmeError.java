package org.valrilor.acme.environment.error;

/**
 * An error pushed onto the error stack of an evaluation, so that the caller can report why the
 * evaluation stopped.
 */
public class AcmeError {
    private String m_messageText;

    public String getMessageText() {
        return m_messageText;
    }

    public void setMessageText(String messageText) {
        m_messageText = messageText;
    }
}
