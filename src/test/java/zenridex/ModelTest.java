/*
 * Checks the model classes without a mail server: the orders that MessageService's header
 * comparator gives for each sort code, the attachment flag that Message keeps in its header as
 * attachments are added and removed, and MessageAttachment's hex dump together with the data
 * source built over it.
 */
package zenridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class ModelTest {

  /**
   * Uses one date for both sent and received, so the two date orders must agree; a null senders
   * array leaves the sender list null.
   */
  private static MessageHeader header(String subject, String[] senders, Date date, int size) {
    MessageHeader header = new MessageHeader();
    header.setSubject(subject);
    header.setSenders(senders == null ? null : Arrays.asList(senders));
    header.setSentDate(date);
    header.setReceivedDate(date);
    header.setSize(size);
    return header;
  }

  /**
   * Collections.sort is stable, so headers that compare equal keep their input order; that is why
   * NO_SORT returns the input unchanged.
   */
  private static String sortedSubjects(List headers, int sortBy) {
    List sorted = new Vector(headers);
    Collections.sort(sorted, new MessageService().getMessageHeaderComparator(sortBy));
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < sorted.size(); i++)
      result.append(((MessageHeader) sorted.get(i)).getSubject());
    return result.toString();
  }

  @Test
  public void headerOrdersPutNullsFirstAndShorterSenderListsFirst() {
    List headers = Arrays.asList(new MessageHeader[] {
        header("c", new String[] {"b@x", "a@x"}, new Date(3000), 7),
        header("a", new String[] {"b@x"}, null, 9),
        header(null, null, new Date(1000), 8),
        header("b", new String[] {"a@x", "z@x"}, new Date(2000), 7)});
    assertEquals("canullb", sortedSubjects(headers, MessageService.NO_SORT));
    // An unknown sort code gives the same input order as NO_SORT.
    assertEquals("canullb", sortedSubjects(headers, 99));
    assertEquals("nullabc", sortedSubjects(headers, MessageService.SORT_BY_SUBJECT));
    // A null sender list sorts first; a's list [b@x] sorts before c's [b@x, a@x] because they
    // match at every shared position and a's is shorter.
    assertEquals("nullbac", sortedSubjects(headers, MessageService.SORT_BY_SENDER));
    // The null date sorts first, then 1000, 2000 and 3000.
    assertEquals("anullbc", sortedSubjects(headers, MessageService.SORT_BY_SENT_DATE));
    assertEquals("anullbc", sortedSubjects(headers, MessageService.SORT_BY_RECEIVED_DATE));
    // c and b tie at size 7 and keep their input order, followed by 8 and 9.
    assertEquals("cbnulla", sortedSubjects(headers, MessageService.SORT_BY_SIZE));
  }

  @Test
  public void attachmentFlagFollowsTheList() {
    Message msg = new Message();
    MessageAttachment first = new MessageAttachment();
    msg.addAttachment(first);
    msg.addAttachment(new MessageAttachment());
    assertTrue(msg.getHeader().hasAttachment());
    // removeAttachment takes either an index or the attachment itself; once both are gone the list
    // is empty and the flag turns false.
    msg.removeAttachment(1);
    msg.removeAttachment(first);
    assertFalse(msg.getHeader().hasAttachment());
    msg.addAttachments(Arrays.asList(new MessageAttachment[] {first}));
    assertTrue(msg.getHeader().hasAttachment());
    // Replacing the list with an empty one clears the flag as well.
    msg.setAttachments(new Vector());
    assertFalse(msg.getHeader().hasAttachment());
  }

  @Test
  public void attachmentDumpAndDataSource() throws IOException {
    MessageAttachment attachment = new MessageAttachment();
    // No contents dumps as null, while empty contents dump as [].
    assertNull(attachment.dumpContents());
    attachment.setContents(new byte[0]);
    assertEquals("[]", attachment.dumpContents());
    attachment.setContents(new byte[] {10, -1});
    // Each byte prints as two uppercase hex digits, so -1 shows as 0xFF.
    assertEquals("[0x0A, 0xFF]", attachment.dumpContents());

    attachment.setName("notes.txt");
    AttachmentDataSource source = new AttachmentDataSource(attachment);
    assertEquals("text/plain", source.getContentType());
    assertEquals(10, source.getInputStream().read());
    // The content type follows the attachment's current name, so renaming after the source was
    // built changes the type.
    attachment.setName("data.unknown");
    assertEquals("application/octet-stream", source.getContentType());
    try {
      source.getOutputStream();
      fail();
    } catch (IOException expected) {
    }
  }
}
