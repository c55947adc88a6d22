/*
 * Runs the program's main method against a GreenMail server holding two messages, one plain and
 * one with an attachment, and checks what it prints. Standard output is swapped for an in-memory
 * stream during the call and restored in a finally block, so a failure inside main still leaves
 * later tests printing to the console. The expected six lines are a subject line and a text line
 * for each message, one line for the attachment's file name, and a closing marker.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * The program's run against a filled INBOX; mailhost.example resolves through stubs/hosts.
 */
public class TestZenriDexTest {

  /**
   * SMTP_IMAP starts both an SMTP server for the sends below and an IMAP server for the program to
   * read from; the rule starts a fresh server before the test and stops it afterwards.
   */
  @Rule
  public GreenMailRule greenMail = new GreenMailRule(ServerSetup.SMTP_IMAP);

  @Test
  public void printsEachMessageOfTheInbox() throws Exception {
    // Creates the mailbox that both sends below deliver to.
    greenMail.setUser("testuser@mailhost.example", "testuser", "password");
    String to = "testuser@mailhost.example";
    GreenMailUtil.sendTextEmail(to, "sender@mailhost.example", "Hello", "hi", ServerSetup.SMTP);
    GreenMailUtil.sendAttachmentEmail(to, "sender@mailhost.example", "Report", "see file",
        new byte[] {1}, "application/octet-stream", "report.bin", "the report", ServerSetup.SMTP);

    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Autoflush makes each println reach the buffer at once.
    System.setOut(new PrintStream(printed, true));
    try {
      TestZenriDex.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    // Splitting on an optional carriage return before each newline keeps the count right whether
    // lines end in CRLF or LF.
    String[] lines = printed.toString().split("\r?\n");
    assertEquals(6, lines.length);
    // Only the text from Subject onward is compared, so whatever is printed before it on the line
    // does not matter.
    assertEquals("Subject = Hello:", lines[0].substring(lines[0].indexOf("Subject")));
    assertEquals("Text=hi:", lines[1]);
    assertEquals("Subject = Report:", lines[2].substring(lines[2].indexOf("Subject")));
    assertEquals("Text=see file:", lines[3]);
    // Compared character for character with the program's output, so this string changes only
    // together with that output.
    assertEquals("Attacment File Name=report.bin", lines[4]);
    assertEquals("End!", lines[5]);
  }
}
