package zenridex;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.search.MessageIDTerm;

import zenridex.util.NullComparator;

/**
 * Default implementation of IMessageService.
 *
 * This class provides all the necessary messages handling functionality,
 * required by < main application's class >.
 *
 * NOTE You can use other implementation of IMessageService if you want to, as
 * long as it will correctly implement the IMessageService interface.
 *
 */

public class MessageService implements IMessageService {

	/**
	 * Constant for sorting message headers which indicates that the message
	 * headers should not be sorted.
	 */
	public static final int NO_SORT = 0;

	/**
	 * Constant for sorting message headers which indicates that the messages
	 * should be sorted by sender.
	 */
	public static final int SORT_BY_SENDER = 1;

	/**
	 * Constant for sorting message headers which indicates the messages should
	 * be sorted by subject.
	 */
	public static final int SORT_BY_SUBJECT = 2;

	/**
	 * Constant for sorting message headers which indicates the messages should
	 * be sorted by sent date.
	 */
	public static final int SORT_BY_SENT_DATE = 3;

	/**
	 * Constant for sorting message headers which indicates the messages should
	 * be sorted by received date.
	 */
	public static final int SORT_BY_RECEIVED_DATE = 4;

	/**
	 * Constant for sorting message headers which indicates the messages should
	 * be sorted by size.
	 */
	public static final int SORT_BY_SIZE = 5;

	/**
	 * The object that specifies the properties of the mail system, like the
	 * host name, the send and receive protocols, etc.
	 */
	private ZenriDexConfig zenriDexConfig;

	/**
	 * The object that specifies the account on mail server which is to be used.
	 */
	private UserAccount userAccount;

	/**
	 * Creates a mail session based on specified mail system configuration and
	 * user account.
	 *
	 * @param msc
	 *            The mail system configuration.
	 * @param ua
	 *            The user account.
	 * @return The mail session.
	 */
	protected Session createMailSession(ZenriDexConfig msc, UserAccount ua) {
		// Only the host is set here, so the send and receive protocols are picked later by
		// getTransport and getStore. Session.getInstance gives each call its own session, and the
		// authenticator supplies the account's credentials when connect() is called with no
		// arguments.
		Properties props = new Properties();
		props.setProperty("mail.host", msc.getMailHost());
		return Session.getInstance(props, new DefaultAuthenticator(ua));
	}

	/**
	 * Converts a <code>Message</code> object to a <code>MimeMessage</code>
	 * object.
	 *
	 * @param session
	 *            The mail session.
	 * @param msg
	 *            The message to convert.
	 * @return The MimeMessage.
	 * @throws MessagingException
	 * @throws AddressException
	 */
	protected javax.mail.Message messageToMailMessage(Session session,
			Message msg) throws MessagingException, AddressException {
		// Null address collections turn into empty arrays, so a header with no CC, BCC or reply-to
		// still converts without error.
		javax.mail.Message mailMessage = new MimeMessage(session);
		MessageHeader header = msg.getHeader();
		mailMessage.addFrom(stringCollectionToAddressArray(header.getSenders()));
		mailMessage.addRecipients(javax.mail.Message.RecipientType.TO,
				stringCollectionToAddressArray(header.getRecipientsTo()));
		mailMessage.addRecipients(javax.mail.Message.RecipientType.CC,
				stringCollectionToAddressArray(header.getRecipientsCC()));
		mailMessage.addRecipients(javax.mail.Message.RecipientType.BCC,
				stringCollectionToAddressArray(header.getRecipientsBCC()));
		mailMessage.setReplyTo(stringCollectionToAddressArray(header
				.getReplyTo()));
		// A null subject is sent as an empty subject.
		mailMessage.setSubject(header.getSubject() != null ? header
				.getSubject() : "");
		// check if there's attachments
		List attachments = msg.getAttachments();
		// With attachments the body becomes a multipart: the text part comes first, then one part
		// per attachment in list order, each named by MessageAttachment.getName().
		if (attachments != null && attachments.size() > 0) {
			// create multipart message
			Multipart multipart = new MimeMultipart();
			// add text
			BodyPart msgBodyPart = new MimeBodyPart();
			// Null text becomes an empty text part, so the multipart always starts with a body
			// part.
			msgBodyPart.setText(msg.getText() != null ? msg.getText() : "");
			multipart.addBodyPart(msgBodyPart);
			// add attachments
			int attSize = attachments.size();
			for (int i = 0; i < attSize; i++) {
				msgBodyPart = new MimeBodyPart();
				MessageAttachment attachment = (MessageAttachment) attachments
						.get(i);
				// The attachment's bytes are read through AttachmentDataSource when the message is
				// written out, not here.
				msgBodyPart.setDataHandler(new DataHandler(
						new AttachmentDataSource(attachment)));
				msgBodyPart.setFileName(attachment.getName());
				multipart.addBodyPart(msgBodyPart);
			}
			// set message contents
			mailMessage.setContent(multipart);
		} else {
			// message has no attachments simply set text; null text is sent as empty text
			mailMessage.setText(msg.getText() != null ? msg.getText() : "");
		}
		return mailMessage;
	}

	/**
	 * Converts a MimeMessage object to a Message object.
	 *
	 * @param message
	 *            The MimeMessage to convert.
	 * @param retrieveAttachmentContents
	 *            Must be true if the contents of the attachents should be
	 *            retrieved from the mail server.
	 * @return The converted Message.
	 * @throws MessagingException
	 * @throws IOException
	 */
	protected Message messageFromMailMessage(javax.mail.Message message,
			boolean retrieveAttachmentContents) throws MessagingException,
			IOException {
		Message result = new Message();
		result.setHeader(headerFromMailMessage(message));
		// getContent fetches the body from the server. For a multipart it returns a Multipart, and
		// for an undecoded single body it may return an InputStream.
		Object content = message.getContent();
		String contentType = message.getContentType();
		// collect the message text, leaving out attachments
		StringBuffer messageText = new StringBuffer();
		// get attachments
		if (content instanceof Multipart) {
			// handle multipart message
			Multipart mp = (Multipart) content;
			int m = mp.getCount();
			for (int j = 0; j < m; j++) {
				Part part = mp.getBodyPart(j);
				String disposition = part.getDisposition();
				// A part counts as an attachment if its disposition is "attachment" or its content
				// decodes to an InputStream. getMessageAttachment and headerFromMailMessage use
				// the same test, so attachment indexes agree across them.
				if ((disposition != null && disposition
						.equalsIgnoreCase(Part.ATTACHMENT))
						|| (part.getContent() instanceof InputStream)) {
					// message has attachments
					result.getHeader().setHasAttachment(true);
					MessageAttachment attachment = new MessageAttachment();
					attachment.setName(part.getFileName());
					// retrieve the contents of the attachment from the mail
					// server ?
					if (retrieveAttachmentContents) {
						// Without retrieveAttachmentContents only the name is kept, and the
						// contents stay unset.
						attachment.setContents(part.getInputStream());
					}
					// add the attachment to the message
					result.addAttachment(attachment);
				} else // part is not attachment
					messageText.append(part.getContent().toString());
			}
		} else if (content instanceof InputStream) { // handle just one
														// attachment
			// set the attachment specifications
			MessageAttachment attachment = new MessageAttachment();
			// The name is taken as the text after the first '=' in the content type. For example,
			// application/octet-stream; name="a.pdf" gives a.pdf. With no '=' present, indexOf
			// gives -1 and the whole content type is used.
			attachment.setName(removeQuotes(contentType.substring(contentType
					.toLowerCase().indexOf("=") + 1, contentType.length())));
			// retrieve the contents of the attachment from the mail server?
			if (retrieveAttachmentContents) {
				attachment.setContents(message.getInputStream());
			}
			result.getHeader().setHasAttachment(true);
			// add the attachment to the message
			result.addAttachment(attachment);
		} else
			// message has only text
			messageText.append(content.toString());
		// set the text of the message
		result.setText(messageText.toString());
		return result;
	}

	/**
	 * Remove quotes.
	 *
	 * @param in
	 *            the String to remove quotes from.
	 * @return The resulting String.
	 */
	protected String removeQuotes(String in) {
		// Expects a non-empty string. Each end is checked on its own, so "a.txt" in quotes gives
		// a.txt, and a.txt" with a trailing quote also gives a.txt.
		String result = in;
		// remove beginning quote
		if (result.charAt(0) == '"')
			result = result.substring(1, result.length());
		// remove ending quote
		if (result.charAt(result.length() - 1) == '"')
			result = result.substring(0, result.length() - 1);
		return result;
	}

	/**
	 * Converts a MimeMessage object to a MessageHeader object.
	 *
	 * @param message
	 *            The MimeMessage to convert.
	 * @return The converted MessageHeader.
	 * @throws IOException
	 * @throws MessagingException
	 */
	protected MessageHeader headerFromMailMessage(javax.mail.Message message)
			throws IOException, MessagingException {
		MessageHeader header = new MessageHeader();
		// The message must be a MimeMessage; any other Message subtype fails this cast.
		header.setMessageId(((MimeMessage) message).getMessageID());
		header.setSenders(stringCollectionFromAddressArray(message.getFrom()));
		header.setRecipientsTo(stringCollectionFromAddressArray(message
				.getRecipients(javax.mail.Message.RecipientType.TO)));
		header.setRecipientsCC(stringCollectionFromAddressArray(message
				.getRecipients(javax.mail.Message.RecipientType.CC)));
		header.setRecipientsBCC(stringCollectionFromAddressArray(message
				.getRecipients(javax.mail.Message.RecipientType.BCC)));
		header.setReplyTo(stringCollectionFromAddressArray(message.getReplyTo()));
		header.setSubject(message.getSubject());
		header.setSentDate(message.getSentDate());
		header.setReceivedDate(message.getReceivedDate());
		// The message number is its position in the folder as opened for this call.
		header.setMessageNumber(message.getMessageNumber());
		header.setSize(message.getSize());
		// check for attachments
		Object content = message.getContent();
		// This repeats the attachment test from messageFromMailMessage, so the hasAttachment flag
		// in a header list matches what a full fetch reports.
		if (content instanceof Multipart) {
			// handle multipart message
			Multipart mp = (Multipart) content;
			int m = mp.getCount();
			for (int j = 0; j < m; j++) {
				Part part = mp.getBodyPart(j);
				String disposition = part.getDisposition();
				if ((disposition != null && disposition
						.equalsIgnoreCase(Part.ATTACHMENT))
						|| (part.getContent() instanceof InputStream)) {
					header.setHasAttachment(true);
				}
			}
		} else {
			if (content instanceof InputStream) {
				header.setHasAttachment(true);
			}
		}
		return header;
	}

	/**
	 * Converts a String collection of addresses to a Address array.
	 *
	 * @param addresses
	 *            The collection of string representations of addresses.
	 * @return The array of Address objects
	 * @throws AddressException
	 */
	protected Address[] stringCollectionToAddressArray(Collection addresses)
			throws AddressException {
		Address[] result;
		if (addresses != null) {
			int i = 0;
			result = new Address[addresses.size()];
			Iterator addressesIter = addresses.iterator();
			while (addressesIter.hasNext()) {
				// Each string is parsed as an internet address, and a malformed one throws
				// AddressException. The array keeps the collection's iteration order.
				result[i] = new InternetAddress((String) addressesIter.next());
				i++;
			}
		} else
			result = new Address[0];
		return result;
	}

	/**
	 * Converts a addresses array to string collection.
	 *
	 * @param addresses
	 *            The Address array.
	 * @return The collection of string representations of addresses.
	 */
	protected Collection stringCollectionFromAddressArray(Address[] addresses) {
		Collection result = new Vector();
		if (addresses != null) {
			for (int i = 0; i < addresses.length; i++) {
				// Addresses are stored in their toString form, which can be parsed back by
				// stringCollectionToAddressArray.
				result.add(addresses[i].toString());
			}
		}
		return result;
	}

	/**
	 * Returns a comparator object for comparing message headers.
	 *
	 * @param sortBy
	 *            Integer specifying the way the headers should compared.
	 * @return The comparator object.
	 */
	protected Comparator getMessageHeaderComparator(int sortBy) {
		Comparator result;
		// Any unknown sortBy value gets the same comparator as NO_SORT.
		switch (sortBy) {
		case NO_SORT:
			result = new NullComparator();
			break;
		case SORT_BY_SENDER:
			result = new MessageHeaderFromComparator();
			break;
		case SORT_BY_SUBJECT:
			result = new MessageHeaderSubjectComparator();
			break;
		case SORT_BY_SENT_DATE:
			result = new MessageHeaderSentDateComparator();
			break;
		case SORT_BY_RECEIVED_DATE:
			result = new MessageHeaderReceivedDateComparator();
			break;
		case SORT_BY_SIZE:
			result = new MessageHeaderSizeComparator();
			break;
		default:
			result = new NullComparator();
			break;
		}
		return result;
	}

	/**
	 * The mail system configuration and user account must be set before any public operation,
	 * since the public methods pass them straight to the protected overloads.
	 */
	public MessageService() {
	}

	public void setZenriDexConfig(ZenriDexConfig zenriDexConfig) {
		this.zenriDexConfig = zenriDexConfig;
	}

	public ZenriDexConfig getZenriDexConfig() {
		return zenriDexConfig;
	}

	public void setUserAccount(UserAccount userAccount) {
		this.userAccount = userAccount;
	}

	public UserAccount getUserAccount() {
		return userAccount;
	}

	/**
	 * The public methods use the stored configuration and account. The protected overloads take
	 * both explicitly and open a fresh session for every call.
	 */
	public void sendMessage(Message msg) throws AddressException,
			MessagingException {
		sendMessage(zenriDexConfig, userAccount, msg);
	}

	/**
	 * Sends a message by specifying the mail system configuration & account to
	 * use.
	 *
	 * @param config
	 *            The mail system configuration.
	 * @param account
	 *            The user account.
	 * @param msg
	 *            The message to send.
	 * @throws AddressException
	 * @throws MessagingException
	 */
	protected void sendMessage(ZenriDexConfig config, UserAccount account,
			Message msg) throws AddressException, MessagingException {
		Session mailSession = createMailSession(config, account);
		// Each call connects once, and the transport is closed in finally even when conversion or
		// sending throws.
		Transport trans = mailSession.getTransport(config.getSendProtocol());
		trans.connect();
		try {
			javax.mail.Message mailMessage = messageToMailMessage(mailSession,
					msg);
			// getAllRecipients combines TO, CC and BCC, so BCC recipients receive the message.
			trans.sendMessage(mailMessage, mailMessage.getAllRecipients());
		} finally {
			trans.close();
		}
	}

	public void sendMessages(Collection messages) throws AddressException,
			MessagingException {
		sendMessages(zenriDexConfig, userAccount, messages);
	}

	/**
	 * Sends a collection of messages by specifying the mail system
	 * configuration & account to use.
	 *
	 * @param config
	 *            The mail system configuration.
	 * @param account
	 *            The user account.
	 * @param messages
	 *            The messages to send.
	 * @throws AddressException
	 * @throws MessagingException
	 */
	protected void sendMessages(ZenriDexConfig config, UserAccount account,
			Collection messages) throws AddressException, MessagingException {
		Session mailSession = createMailSession(config, account);
		Transport trans = mailSession.getTransport(config.getSendProtocol());
		trans.connect();
		try {
			// All messages share one connection. The first failure stops the loop: messages
			// already sent stay sent and the rest are not attempted.
			Iterator messagesIter = messages.iterator();
			while (messagesIter.hasNext()) {
				Message msg = (Message) messagesIter.next();
				javax.mail.Message mailMessage = messageToMailMessage(
						mailSession, msg);
				trans.sendMessage(mailMessage, mailMessage.getAllRecipients());
			}
		} finally {
			trans.close();
		}
	}

	public Collection getMessagesHeaders(String folder, int sortBy)
			throws IOException, NoSuchFolderException, MessagingException {
		return getMessagesHeaders(zenriDexConfig, userAccount, folder, sortBy);

	}

	/**
	 * Returns the collection of message headers from the specified folder of
	 * the specified mail account on the specified mail server.
	 *
	 * @param config
	 *            The mail system configuration.
	 * @param account
	 *            The user account.
	 * @param folder
	 *            The path of the folder to get the messages from.
	 * @param sortBy
	 *            The variable specifying the way the message headers should be
	 *            sorted.
	 * @return The collection of MessageHeaders.
	 * @throws IOException
	 * @throws NoSuchFolderException
	 * @throws MessagingException
	 */
	protected Collection getMessagesHeaders(ZenriDexConfig config,
			UserAccount account, String folder, int sortBy) throws IOException,
			NoSuchFolderException, MessagingException {
		List result = new Vector();
		Session mailSession = createMailSession(config, account);
		Store messageStore = mailSession.getStore(config.getReceiveProtocol());
		messageStore.connect();
		Folder messageFolder = null;
		try {
			messageFolder = messageStore.getFolder(folder);
			// Existence is checked before opening, so a missing folder is reported as
			// NoSuchFolderException.
			if (!messageFolder.exists()) {
				throw new NoSuchFolderException();
			}
			messageFolder.open(Folder.READ_ONLY);
			javax.mail.Message[] messages = messageFolder.getMessages();
			// Every message's content is fetched to set the attachment flag, so listing headers
			// costs one content fetch per message.
			for (int i = 0; i < messages.length; i++)
				result.add(headerFromMailMessage(messages[i]));
			// Collections.sort is stable, so headers that compare equal keep folder order.
			Collections.sort(result, getMessageHeaderComparator(sortBy));
		} finally {
			if (messageFolder != null) {
				// close opened folder
				if (messageFolder.isOpen()) {
					try {
						// close(true) expunges messages flagged DELETED. Errors are swallowed so
						// that an exception thrown in the try block is the one that propagates.
						messageFolder.close(true);
					} catch (Throwable th) {
						// ignore
					}
				}
			}
			// The store is closed even when closing the folder failed.
			try {
				// disconnect from store
				messageStore.close();
			} catch (Throwable th) {
				// ignore
			}
		}
		return result;
	}

	public Message getMessage(String folder, String messageId,
			boolean retrieveAttachmentContents) throws IOException,
			MessagingException, NoSuchFolderException, NoSuchMessageException {
		return getMessage(zenriDexConfig, userAccount, folder, messageId,
				retrieveAttachmentContents);
	}

	/**
	 * Returns a message from the specified folder of the specified mail account
	 * on the specified mail server..
	 *
	 * @param config
	 *            The mail system configuration.
	 * @param account
	 *            The user account.
	 * @param folder
	 *            The path of the folder to get the messages from.
	 * @param messageId
	 *            The id of the message to retrieve.
	 * @param retrieveAttachmentContents
	 *            Must be true if the contents of the attachents should be
	 *            retrieved from the mail server.
	 * @return The retrieved Message.
	 * @throws IOException
	 * @throws MessagingException
	 * @throws NoSuchFolderException
	 * @throws NoSuchMessageException
	 */
	protected Message getMessage(ZenriDexConfig config, UserAccount account,
			String folder, String messageId, boolean retrieveAttachmentContents)
			throws IOException, MessagingException, NoSuchFolderException,
			NoSuchMessageException {
		Message result = null;
		Session mailSession = createMailSession(config, account);
		Store messageStore = mailSession.getStore(config.getReceiveProtocol());
		messageStore.connect();
		Folder messageFolder = null;
		try {
			// select the specified folder
			messageFolder = messageStore.getFolder(folder);
			// check if folder exists
			if (!messageFolder.exists()) {
				throw new NoSuchFolderException();
			}
			// open folder with read-only access
			messageFolder.open(Folder.READ_ONLY);
			// retrieve the messages from the folder
			javax.mail.Message[] messages = messageFolder
					.search(new MessageIDTerm(messageId));
			// When several messages share the id, only the first match is used.
			if (messages.length == 0) {
				throw new NoSuchMessageException("Message not found.");
			} else {
				// convert MimeMessage to Message
				result = messageFromMailMessage(messages[0],
						retrieveAttachmentContents);
			}
		} finally {
			if (messageFolder != null) {
				// close opened folder
				if (messageFolder.isOpen()) {
					try {
						messageFolder.close(true);
					} catch (Throwable th) {
						// ignore
					}
				}
			}
			try {
				// disconnect from store
				messageStore.close();
			} catch (Throwable th) {
				// ignore
			}
		}
		return result;
	}

	public MessageAttachment getMessageAttachment(String folder,
			String messageId, int attIdx) throws IOException,
			MessagingException, NoSuchFolderException,
			NoSuchAttachmentException, NoSuchMessageException {
		return getMessageAttachment(zenriDexConfig, userAccount, folder,
				messageId, attIdx);
	}

	/**
	 * Retrieves an attachment from a message from the specified folder of the
	 * specified mail account on the specified mail server.
	 *
	 * @param config
	 *            The mail system configuration.
	 * @param account
	 *            The user account.
	 * @param folder
	 *            The path of the folder to get the message from.
	 * @param messageId
	 *            The id of the message to get the attachment from.
	 * @param attIdx
	 *            The index of the attachment.
	 * @return The MessageAttachment
	 * @throws IOException
	 * @throws MessagingException
	 * @throws NoSuchFolderException
	 * @throws NoSuchAttachmentException
	 * @throws NoSuchMessageException
	 */
	protected MessageAttachment getMessageAttachment(ZenriDexConfig config,
			UserAccount account, String folder, String messageId, int attIdx)
			throws IOException, MessagingException, NoSuchFolderException,
			NoSuchAttachmentException, NoSuchMessageException {
		MessageAttachment result = null;
		Session mailSession = createMailSession(config, account);
		Store messageStore = mailSession.getStore(config.getReceiveProtocol());
		messageStore.connect();
		Folder messageFolder = null;
		try {
			// select the specified folder
			messageFolder = messageStore.getFolder(folder);
			// check if folder exists
			if (!messageFolder.exists()) {
				throw new NoSuchFolderException();
			}
			// open folder with read-only access
			messageFolder.open(Folder.READ_ONLY);
			// retrieve the messages from the folder
			javax.mail.Message[] messages = messageFolder
					.search(new MessageIDTerm(messageId));
			if (messages.length == 0)
				throw new NoSuchMessageException("Message not found.");
			else {
				Object content = messages[0].getContent();
				String contentType = messages[0].getContentType();
				// get attachments
				if (content instanceof Multipart) {
					// handle multipart message
					Multipart mp = (Multipart) content;
					int m = mp.getCount();
					int currIdx = 0;
					// The loop stops once the requested index is reached. A negative attIdx never
					// enters the loop and ends in NoSuchAttachmentException.
					for (int j = 0; (j < m) && (currIdx <= attIdx); j++) {
						Part part = mp.getBodyPart(j);
						String disposition = part.getDisposition();
						if ((disposition != null && disposition
								.equalsIgnoreCase(Part.ATTACHMENT))
								|| (part.getContent() instanceof InputStream)) {
							// currIdx counts only attachment parts, so attIdx matches the order of
							// getAttachments() from getMessage.
							if (currIdx == attIdx) {
								// retrieve the specified attachment
								result = new MessageAttachment();
								result.setName(part.getFileName());
								result.setContents(part.getInputStream());
								break;
							}
							currIdx++;
						}
					}
				} else if (content instanceof InputStream) { // handle just one
																// attachment
					result = new MessageAttachment();
					// A single-body message has at most one attachment, which is returned whatever
					// attIdx is.
					result.setName(removeQuotes(contentType.substring(
							contentType.toLowerCase().indexOf("=") + 1,
							contentType.length())));
					result.setContents(messages[0].getInputStream());
				}
				// check if message has the specified attachment
				if (result == null)
					throw new NoSuchAttachmentException("Specified attachment"
							+ " doesn't exist.");
			}
		} finally {
			if (messageFolder != null) {
				// close opened folder
				if (messageFolder.isOpen()) {
					try {
						messageFolder.close(true);
					} catch (Throwable th) {
						// ignore
					}
				}
			}
			try {
				// disconnect from store
				messageStore.close();
			} catch (Throwable th) {
				// ignore
			}
		}
		return result;
	}

	public void deleteMessage(String folder, String messageId)
			throws MessagingException, NoSuchFolderException,
			NoSuchMessageException {
		deleteMessage(zenriDexConfig, userAccount, folder, messageId);
	}

	/**
	 * Deletes a message from the specified folder of the specified mail account
	 * on the specified mail server.
	 *
	 * @param config
	 *            The mail system configuration.
	 * @param account
	 *            The user account.
	 * @param folder
	 *            The path of the folder from which the message is to be
	 *            deleted.
	 * @param messageId
	 *            The id of the message which is to be deleted.
	 * @throws MessagingException
	 * @throws NoSuchFolderException
	 * @throws NoSuchMessageException
	 */
	protected void deleteMessage(ZenriDexConfig config, UserAccount account,
			String folder, String messageId) throws MessagingException,
			NoSuchFolderException, NoSuchMessageException {
		Session mailSession = createMailSession(config, account);
		Store messageStore = mailSession.getStore(config.getReceiveProtocol());
		messageStore.connect();
		Folder messageFolder = null;
		try {
			// select the specified folder
			messageFolder = messageStore.getFolder(folder);
			// check if folder exists
			if (!messageFolder.exists()) {
				throw new NoSuchFolderException();
			}
			// open folder with read/write access so messages can be deleted
			messageFolder.open(Folder.READ_WRITE);
			// retrieve the messages from the folder
			javax.mail.Message[] messages = messageFolder
					.search(new MessageIDTerm(messageId));
			if (messages.length == 0)
				throw new NoSuchMessageException("Message not found.");
			else {
				messages[0].setFlag(Flags.Flag.DELETED, true);
				// close with expunge here, so a failed expunge reaches the caller
				messageFolder.close(true);
			}
		} finally {
			if (messageFolder != null) {
				// close opened folder
				if (messageFolder.isOpen()) {
					try {
						messageFolder.close(true);
					} catch (Throwable th) {
						// ignore
					}
				}
			}
			try {
				// disconnect from store
				messageStore.close();
			} catch (Throwable th) {
				// ignore
			}
		}
	}

	public Collection getSubfolders(String folder, boolean sorted)
			throws NoSuchFolderException, MessagingException {
		return getSubfolders(zenriDexConfig, userAccount, folder, sorted);
	}

	/**
	 * Returns all subfolders of a specified folder.
	 *
	 * @param config
	 *            The mail system configuration.
	 * @param account
	 *            The user account.
	 * @param folder
	 *            The path of the folder to get the subfolders hierarchy for.
	 * @param sorted
	 *            Flag specifying if the resulting subfolders list should be
	 *            sorted in alphabetical order of the folders paths.
	 * @return The collection of the full paths of the subfolders.
	 * @throws MessagingException
	 * @throws NoSuchFolderException
	 */
	protected Collection getSubfolders(ZenriDexConfig config,
			UserAccount account, String folder, boolean sorted)
			throws MessagingException, NoSuchFolderException {
		List result = new Vector();
		Session mailSession = createMailSession(config, account);
		Store messageStore = mailSession.getStore(config.getReceiveProtocol());
		messageStore.connect();
		Folder messageFolder = null;
		try {
			// select the specified folder
			messageFolder = messageStore.getFolder(folder);
			// check if folder exists
			if (!messageFolder.exists()) {
				throw new NoSuchFolderException();
			}
			// listing needs no open folder, and one that holds no messages can't be opened
			if ((messageFolder.getType() & Folder.HOLDS_MESSAGES) != 0)
				messageFolder.open(Folder.READ_ONLY);
			// list() returns only the direct children of the folder, given by full name.
			Folder[] folders = messageFolder.list();
			// convert from array to collection of strings
			for (int i = 0; i < folders.length; i++)
				result.add(folders[i].getFullName());
			if (sorted) // sort folder names ?
				Collections.sort(result, String.CASE_INSENSITIVE_ORDER);
		} finally {
			if (messageFolder != null) {
				// close opened folder
				if (messageFolder.isOpen()) {
					try {
						messageFolder.close(true);
					} catch (Throwable th) {
						// ignore
					}
				}
			}
			try {
				// disconnect from store
				messageStore.close();
			} catch (Throwable th) {
				// ignore
			}
		}
		return result;
	}

	/**
	 * Finds out if new messages have arrived to the specified folder of the
	 * specified mail account on the specified mail server.
	 *
	 * @param config
	 *            The mail system configuration.
	 * @param account
	 *            The user account.
	 * @param folder
	 *            The path of the folder to check.
	 * @return Returns true if there are new messages in the specified folder
	 *         since the folder was last opened. false is returned otherwise.
	 * @throws MessagingException
	 * @throws NoSuchFolderException
	 */
	protected boolean hasNewMessages(ZenriDexConfig config,
			UserAccount account, String folder) throws MessagingException,
			NoSuchFolderException {
		boolean result = false;
		Session mailSession = createMailSession(config, account);
		Store messageStore = mailSession.getStore(config.getReceiveProtocol());
		messageStore.connect();
		Folder f = null;
		try {
			f = messageStore.getFolder(folder);
			// check if folder exists
			if (!f.exists()) {
				throw new NoSuchFolderException();
			}
			f.open(Folder.READ_ONLY);
			// has the folder new messages?
			result = f.hasNewMessages();
		} finally {
			if (f != null) {
				// close the folder
				if (f.isOpen()) {
					try {
						f.close(true);
					} catch (Throwable th) {
						// ignore
					}
				}
			}
			try {
				// disconnect from store
				messageStore.close();
			} catch (Throwable th) {
				// ignore
			}
		}
		return result;
	}

	public boolean hasNewMessages(String folder) throws MessagingException,
			NoSuchFolderException {
		return hasNewMessages(zenriDexConfig, userAccount, folder);
	}

}
