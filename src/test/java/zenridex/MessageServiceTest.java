/*
 * Exercises MessageService against a GreenMail server running SMTP, POP3 and IMAP. The rule gives
 * each test an empty server. setUp points the service at localhost and logs it in as the single
 * GreenMail user, so every send lands in that user's INBOX unless a CC or BCC address names
 * another mailbox. Messages get in either by sending them through the service or by appending MIME
 * messages straight into the IMAP store with chosen dates and sizes. Results are read back through
 * the service's own listing methods or directly from GreenMail's stored messages.
 */
package zenridex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.mail.Flags;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Each job of MessageService against GreenMail on the standard ports of localhost.
 */
public class MessageServiceTest {

  /**
   * All three protocols run so that readsOverPop3 can switch the receive protocol without another
   * server.
   */
  @Rule
  public GreenMailRule greenMail = new GreenMailRule(ServerSetup.SMTP_POP3_IMAP);

  private GreenMailUser user;
  /**
   * JUnit builds a new test instance for each test, so the config and the service start fresh
   * every time.
   */
  private ZenriDexConfig config = new ZenriDexConfig();
  private MessageService ms = new MessageService();

  @Before
  public void setUp() {
    // The user object is kept so deliver can append to its INBOX; its login name and password
    // match the UserAccount given to the service below.
    user = greenMail.setUser("testuser@localhost", "testuser", "password");
    config.setMailHost("localhost");
    ms.setZenriDexConfig(config);
    ms.setUserAccount(new UserAccount("testuser", "password"));
  }

  /**
   * Builds one message from sender@localhost to the test user; a null text is allowed, and the
   * first test expects it to arrive as an empty body.
   */
  private Message message(String subject, String text) {
    Message msg = new Message();
    msg.addSender("sender@localhost");
    msg.addRecipientTo("testuser@localhost");
    msg.setSubject(subject);
    msg.setText(text);
    return msg;
  }

  /**
   * Adds two attachments, file0.bin and file1.bin, whose bytes are {i, -1}, so attachment 1 holds
   * {1, -1} and tests can tell the two apart by both name and contents.
   */
  private Message messageWithAttachments() {
    Message msg = message("files", "see attached");
    for (int i = 0; i < 2; i++) {
      MessageAttachment attachment = new MessageAttachment();
      attachment.setName("file" + i + ".bin");
      attachment.setContents(new byte[] {(byte) i, -1});
      msg.addAttachment(attachment);
    }
    return msg;
  }

  /** Puts a message into INBOX with the given received date, as delivery would. */
  private void deliver(String subject, String from, long sent, long received, int bodySize)
      throws Exception {
    // A null session is enough because the message is only built in memory and appended to the
    // store, never sent.
    MimeMessage mail = new MimeMessage((Session) null);
    mail.setFrom(new InternetAddress(from));
    mail.setRecipients(javax.mail.Message.RecipientType.TO, "testuser@localhost");
    mail.setSubject(subject);
    mail.setSentDate(new Date(sent));
    // A body of bodySize x characters sets the message size that SORT_BY_SIZE orders by.
    char[] body = new char[bodySize];
    Arrays.fill(body, 'x');
    mail.setText(new String(body));
    // saveChanges writes the derived headers, such as Message-ID and content type, before the
    // message is stored.
    mail.saveChanges();
    // Appending straight to the store skips SMTP, so the received date can be any value instead of
    // the delivery time.
    greenMail.getManagers().getImapHostManager().getInbox(user)
        .appendMessage(mail, new Flags(), new Date(received));
  }

  /** The messages in the INBOX of the user with this address, in folder order. */
  private List inbox(String email) throws Exception {
    // Looking the owner up by address lets the CC and BCC recipients' mailboxes be read as well as
    // the test user's.
    GreenMailUser owner = greenMail.getManagers().getUserManager().getUserByEmail(email);
    List stored = greenMail.getManagers().getImapHostManager().getInbox(owner).getMessages();
    List result = new Vector();
    for (int i = 0; i < stored.size(); i++)
      result.add(((StoredMessage) stored.get(i)).getMimeMessage());
    return result;
  }

  /**
   * Concatenates the subjects in iteration order, so a single string shows the whole order of a
   * listing.
   */
  private String subjects(Collection headers) {
    StringBuffer result = new StringBuffer();
    Iterator i = headers.iterator();
    while (i.hasNext())
      result.append(((MessageHeader) i.next()).getSubject());
    return result.toString();
  }

  /**
   * Takes the Message-ID of the first header in folder order, which is the first message the test
   * sent.
   */
  private String firstMessageId() throws Exception {
    return ((MessageHeader) ms.getMessagesHeaders("INBOX", MessageService.NO_SORT).iterator()
        .next()).getMessageId();
  }

  @Test
  public void sendsTextAndAttachmentsToEveryRecipient() throws Exception {
    ms.sendMessage(message("plain", "just text"));
    // A null text must still produce a message, with an empty body.
    ms.sendMessage(message("empty", null));
    Message msg = messageWithAttachments();
    msg.addRecipientCC("cc@localhost");
    // The CC address must appear in the Cc header, while the BCC address gets its own copy but
    // never shows up as a header.
    msg.addRecipientBCC("bcc@localhost");
    ms.sendMessage(msg);

    List received = inbox("testuser@localhost");
    assertEquals(3, received.size());
    MimeMessage plain = (MimeMessage) received.get(0);
    assertEquals("plain", plain.getSubject());
    assertEquals("just text", GreenMailUtil.getBody(plain));
    assertEquals("", GreenMailUtil.getBody((MimeMessage) received.get(1)));
    MimeMessage files = (MimeMessage) received.get(2);
    assertEquals("sender@localhost", files.getFrom()[0].toString());
    assertEquals("cc@localhost", files.getRecipients(javax.mail.Message.RecipientType.CC)[0]
        .toString());
    assertNull(files.getHeader("Bcc"));
    Multipart mp = (Multipart) files.getContent();
    // Three parts: the text first, then one part per attachment in the order added, so part 2 is
    // file1.bin.
    assertEquals(3, mp.getCount());
    assertEquals("see attached", mp.getBodyPart(0).getContent());
    assertEquals("file1.bin", mp.getBodyPart(2).getFileName());
    byte[] contents = new byte[2];
    mp.getBodyPart(2).getInputStream().read(contents);
    assertArrayEquals(new byte[] {1, -1}, contents);
    assertEquals(1, inbox("cc@localhost").size());
    assertEquals(1, inbox("bcc@localhost").size());
  }

  @Test
  public void sendsSeveralMessagesThroughBothServices() throws Exception {
    // Both sendMessages and a separately built SendMessageService with the same config and account
    // must deliver in call order, so the subjects join to onetwothreefour.
    ms.sendMessages(Arrays.asList(new Message[] {message("one", "1"), message("two", "2")}));
    ISendMessageService sender = new SendMessageService(config, ms.getUserAccount());
    sender.sendMessage(message("three", "3"));
    sender.sendMessages(Arrays.asList(new Message[] {message("four", "4")}));
    List received = inbox("testuser@localhost");
    StringBuffer subjects = new StringBuffer();
    for (int i = 0; i < received.size(); i++)
      subjects.append(((MimeMessage) received.get(i)).getSubject());
    assertEquals("onetwothreefour", subjects.toString());
  }

  @Test
  public void listsHeadersInEachOrder() throws Exception {
    // Folder order a, c, b; every order below is another permutation.
    deliver("a", "b@localhost", 3000, 2000, 300);
    deliver("c", "a@localhost", 1000, 3000, 150);
    deliver("b", "c@localhost", 2000, 1000, 1);
    // NO_SORT keeps the order in which the messages were appended.
    assertEquals("acb", subjects(ms.getMessagesHeaders("INBOX", MessageService.NO_SORT)));
    assertEquals("abc", subjects(ms.getMessagesHeaders("INBOX", MessageService.SORT_BY_SUBJECT)));
    // By sender address: c was sent by a@localhost, a by b@localhost and b by c@localhost, giving
    // cab.
    assertEquals("cab", subjects(ms.getMessagesHeaders("INBOX", MessageService.SORT_BY_SENDER)));
    // Sent dates ascend c 1000, b 2000, a 3000 milliseconds.
    assertEquals("cba", subjects(ms.getMessagesHeaders("INBOX", MessageService.SORT_BY_SENT_DATE)));
    // Received dates ascend b 1000, a 2000, c 3000; these come from the append call, not from any
    // header.
    assertEquals("bac",
        subjects(ms.getMessagesHeaders("INBOX", MessageService.SORT_BY_RECEIVED_DATE)));
    // Body lengths b 1, c 150 and a 300 are far enough apart that small header differences cannot
    // change the size order.
    assertEquals("bca", subjects(ms.getMessagesHeaders("INBOX", MessageService.SORT_BY_SIZE)));
    // A folder that does not exist must raise NoSuchFolderException rather than give an empty
    // list.
    try {
      ms.getMessagesHeaders("Missing", MessageService.NO_SORT);
      fail();
    } catch (NoSuchFolderException expected) {
    }
  }

  @Test
  public void fetchesMessageByIdWithOrWithoutAttachmentContents() throws Exception {
    ms.sendMessage(messageWithAttachments());
    MessageHeader header = (MessageHeader) ms.getMessagesHeaders("INBOX", MessageService.NO_SORT)
        .iterator().next();
    // The attachment flag must already be set on the header listing, before the full message is
    // fetched.
    assertTrue(header.hasAttachment());

    Message msg = ms.getMessage("INBOX", header.getMessageId(), true);
    assertEquals("see attached", msg.getText());
    assertEquals(2, msg.getAttachments().size());
    MessageAttachment second = (MessageAttachment) msg.getAttachments().get(1);
    assertEquals("file1.bin", second.getName());
    assertArrayEquals(new byte[] {1, -1}, second.getContents());

    // With false, attachments keep their names but their contents stay null, so files can be
    // listed without loading their bytes.
    msg = ms.getMessage("INBOX", header.getMessageId(), false);
    assertEquals("file0.bin", ((MessageAttachment) msg.getAttachments().get(0)).getName());
    assertNull(((MessageAttachment) msg.getAttachments().get(0)).getContents());
    // An id that matches no message must raise NoSuchMessageException.
    try {
      ms.getMessage("INBOX", "<unknown@localhost>", false);
      fail();
    } catch (NoSuchMessageException expected) {
    }
  }

  @Test
  public void fetchesAttachmentByIndex() throws Exception {
    ms.sendMessage(messageWithAttachments());
    String id = firstMessageId();
    // Attachments are indexed from 0 in the order they were added, so index 1 is file1.bin.
    MessageAttachment attachment = ms.getMessageAttachment("INBOX", id, 1);
    assertEquals("file1.bin", attachment.getName());
    assertArrayEquals(new byte[] {1, -1}, attachment.getContents());
    try {
      // With two attachments, index 2 is one past the end and must raise
      // NoSuchAttachmentException.
      ms.getMessageAttachment("INBOX", id, 2);
      fail();
    } catch (NoSuchAttachmentException expected) {
    }
  }

  @Test
  public void deletesMessage() throws Exception {
    ms.sendMessage(message("gone", "bye"));
    ms.sendMessage(message("kept", "hi"));
    // Deletes the first message in folder order, so only the second one is left.
    ms.deleteMessage("INBOX", firstMessageId());
    assertEquals("kept", subjects(ms.getMessagesHeaders("INBOX", MessageService.NO_SORT)));
  }

  @Test
  public void listsSubfolders() throws Exception {
    String[] names = {"beta", "Gamma", "Alpha"};
    for (int i = 0; i < names.length; i++)
      greenMail.getManagers().getImapHostManager().createMailbox(user, "INBOX." + names[i]);
    // Sorted names must ignore case, giving Alpha, beta, Gamma; a case-sensitive order would put
    // Gamma before beta.
    assertEquals(Arrays.asList(new String[] {"INBOX.Alpha", "INBOX.beta", "INBOX.Gamma"}),
        ms.getSubfolders("INBOX", true));
    // Without sorting the order is not fixed, so only the count and the members are checked.
    List unsorted = new Vector(ms.getSubfolders("INBOX", false));
    assertEquals(3, unsorted.size());
    assertTrue(unsorted.containsAll(ms.getSubfolders("INBOX", true)));
    // An empty parent name lists the top level, which here holds only INBOX.
    assertEquals(Arrays.asList(new String[] {"INBOX"}), ms.getSubfolders("", true));
  }

  @Test
  public void reportsNewMessages() throws Exception {
    // An empty INBOX reports no new messages; a single delivery must change that.
    assertFalse(ms.hasNewMessages("INBOX"));
    ms.sendMessage(message("new", "news"));
    assertTrue(ms.hasNewMessages("INBOX"));
  }

  @Test
  public void readsOverPop3() throws Exception {
    ms.sendMessage(messageWithAttachments());
    // From here on the same INBOX is read with POP3 as the receive protocol, and the header and
    // message must match what IMAP gives.
    config.setReceiveProtocol(ZenriDexConfig.PROTOCOL_POP3);
    MessageHeader header = (MessageHeader) ms.getMessagesHeaders("INBOX", MessageService.NO_SORT)
        .iterator().next();
    assertEquals("files", header.getSubject());
    Message msg = ms.getMessage("INBOX", header.getMessageId(), true);
    assertEquals("see attached", msg.getText());
    assertEquals(2, msg.getAttachments().size());
  }
}
