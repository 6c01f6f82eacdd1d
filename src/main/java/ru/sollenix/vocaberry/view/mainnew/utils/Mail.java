package ru.sollenix.vocaberry.view.mainnew.utils;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * One plain-text e-mail sent over SMTP (Gmail, SSL) with the account's own login and password.
 * send() blocks, so it is called off the main thread (Mailer).
 */
public class Mail extends Authenticator {

    private static final String HOST = "smtp.gmail.com";
    private static final String PORT = "465";

    private final String user;
    private final String password;

    private String from = "";
    private String[] to = new String[0];
    private String subject = "";
    private String body = "";

    public Mail(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /**
     * Returns false without sending when a field is missing; throws when the server refuses
     * (AuthenticationFailedException for a wrong login or password).
     */
    public boolean send() throws MessagingException {
        if (user.isEmpty() || password.isEmpty() || to.length == 0 || from.isEmpty()
                || subject.isEmpty() || body.isEmpty()) {
            return false;
        }
        Session session = Session.getInstance(properties(), this);

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        InternetAddress[] addressTo = new InternetAddress[to.length];
        for (int i = 0; i < to.length; i++) {
            addressTo[i] = new InternetAddress(to[i]);
        }
        message.setRecipients(Message.RecipientType.TO, addressTo);
        message.setSubject(subject, "UTF-8");
        message.setSentDate(new Date());
        message.setText(body, "UTF-8");

        Transport.send(message);
        return true;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(user, password);
    }

    private Properties properties() {
        // vocaberry.smtp.host / vocaberry.smtp.port point a run at another SMTPS server (e.g. a local one)
        String port = System.getProperty("vocaberry.smtp.port", PORT);
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("vocaberry.smtp.host", HOST));
        props.put("mail.smtp.port", port);
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.socketFactory.port", port);
        props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        props.put("mail.smtp.socketFactory.fallback", "false");
        return props;
    }

    public void set_from(String from) {
        this.from = from;
    }

    public void set_to(String[] to) {
        this.to = to;
    }

    public void set_subject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
