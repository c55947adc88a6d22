/*
 * Declares the mail operations a message service offers: sending, listing sorted headers of a
 * folder, fetching one message or one attachment by folder and message ID, deleting, listing
 * subfolders and checking for new mail. Each operation reports failures through checked
 * exceptions, including missing folders, messages and attachments.
 */
package zenridex;

import java.io.IOException;
import java.util.Collection;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

public interface IMessageService {

  public void sendMessage(Message message) throws AddressException, MessagingException;

  public void sendMessages(Collection messages) throws AddressException, MessagingException;

  /**
   * Returns a Collection of MessageHeader, ordered by sortBy, one of MessageService's sort
   * constants.
   */
  public Collection getMessagesHeaders(String folderName, int sortBy) throws IOException, NoSuchFolderException, MessagingException;

  /**
   * TestZenriDex passes IDs taken from getMessagesHeaders here, with false for the flag so
   * attachment contents are skipped.
   */
  public Message getMessage(String folderName, String messageId, boolean retrieveAttachmentContents)
    throws IOException, MessagingException, NoSuchFolderException, NoSuchMessageException;

  public MessageAttachment getMessageAttachment(String folderName, String messageId, int index)
    throws IOException, MessagingException, NoSuchFolderException, NoSuchAttachmentException, NoSuchMessageException;

  public void deleteMessage(String folderName, String messageId) throws MessagingException, NoSuchFolderException, NoSuchMessageException;

  public Collection getSubfolders(String folderName, boolean sorted) throws NoSuchFolderException, MessagingException;

  public boolean hasNewMessages(String folderName) throws MessagingException, NoSuchFolderException;

}
