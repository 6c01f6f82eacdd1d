/*
 * Runs the lesson sign-up screen under Robolectric while a GreenMail SMTPS server listens on a
 * free local port. Setup publishes that host and port as system properties and makes an
 * accept-any-certificate SSLContext the JVM default; teardown restores the saved context, clears
 * both properties and stops the server. The test first submits a nine-digit phone and expects the
 * phone field's error with the sign-up button still shown. It then submits ten digits, waits for
 * exactly one mail and checks its subject and body and that the form gives way to the message
 * panel.
 */
package ru.sollenix.vocaberry.view.main.signUpLesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.ServerSocket;
import java.security.cert.X509Certificate;

import javax.mail.internet.MimeMessage;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.Tappable;

/**
 * The sign-up form mails its application over SMTPS, here to a local GreenMail server that
 * vocaberry.smtp.host/port point Mail at; a phone number shorter than the presenter accepts is refused.
 */
@RunWith(RobolectricTestRunner.class)
// the JDK's TLS, which the local server's certificate and ciphers are made for
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpForLessonActivityTest {

    private GreenMail smtp;
    private SSLContext systemSsl;

    @Before
    public void startLocalSmtpServer() throws Exception {
        int port;
        // Port 0 asks the OS for an unused port; try-with-resources closes the probe socket so
        // GreenMail can bind the same number.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS));
        // The one mailbox GreenMail accepts logins for, with the address doubling as the login
        // name.
        smtp.setUser("teacher@mail.example", "teacher@mail.example", "PASSWORD_PLACEHOLDER");
        smtp.start();
        // Set before the test builds the activity, so the screen reads them when it sends.
        System.setProperty("vocaberry.smtp.host", "127.0.0.1");
        System.setProperty("vocaberry.smtp.port", String.valueOf(port));
        // the local server's certificate is its own
        systemSsl = SSLContext.getDefault();
        SSLContext trustAll = SSLContext.getInstance("TLS");
        // Both check methods return without throwing, so any server chain passes; the issuer list
        // is empty.
        trustAll.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {}
            public void checkServerTrusted(X509Certificate[] chain, String authType) {}
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        }}, null);
        SSLContext.setDefault(trustAll);
    }

    @After
    public void stopLocalSmtpServer() {
        // Skipped when setup failed before the default was saved, leaving systemSsl null.
        if (systemSsl != null) SSLContext.setDefault(systemSsl);
        System.clearProperty("vocaberry.smtp.host");
        System.clearProperty("vocaberry.smtp.port");
        smtp.stop();
    }

    @Test
    public void theApplicationIsMailedAndAShortPhoneIsRefused() throws Exception {
        SignUpForLessonActivity screen = Robolectric.buildActivity(SignUpForLessonActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_with_message).getVisibility());
        ((EditText) screen.findViewById(R.id.etName)).setText("Anna");
        ((CheckBox) screen.findViewById(R.id.chk_tg)).setChecked(true);
        EditText phone = screen.findViewById(R.id.masked_edit_text);
        TextInputLayout phoneLayout = screen.findViewById(R.id.layout_phone);

        // Nine digits: the error must be set and the button still visible, so nothing was sent.
        phone.setText("900123456");
        Tappable.tap(screen.findViewById(R.id.btn_sign_up));
        assertNotNull(phoneLayout.getError());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_sign_up).getVisibility());

        phone.setText("9001234567");
        // Editing to ten digits clears the error before any tap.
        assertNull(phoneLayout.getError());
        Tappable.tap(screen.findViewById(R.id.btn_sign_up));
        // Sending happens off the main thread, so this blocks up to 10000 ms for one message, then
        // the loop drains the main looper up to 100 times 20 ms, about 2 s, until the message
        // panel shows.
        smtp.waitForIncomingEmail(10000, 1);
        for (int i = 0; i < 100 && screen.findViewById(R.id.layout_with_message).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        MimeMessage[] mails = smtp.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals(screen.getString(R.string.new_lesson_record), mails[0].getSubject());
        String body = String.valueOf(mails[0].getContent());
        // The body is the failure message, so a mismatch prints what arrived.
        assertEquals(body, true, body.contains("Anna") && body.contains("9001234567"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_with_message).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_with_choose_param).getVisibility());
    }
}
