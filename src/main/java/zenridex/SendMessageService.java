package zenridex;

import java.util.Collection;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

/**
 * Default implementation of ISendMessageService.
 *
 * This class is a simple wrapper of the
 * {@link zenridex.MessageService MessageService class}. The reason it exists
 * is to allow creation of ISendMessageService objects, which expose only the
 * message sending functionality of MessageService.
 *
 * NOTE You can use other implementation of ISendMessageService if you want to,
 * as long as it correctly implements the ISendMessageService interface.
 *
 */

public class SendMessageService implements ISendMessageService {

    /**
     * Each wrapper owns its own MessageService. Configuration and account are fixed at
     * construction, and only sending is exposed.
     */
    private MessageService ms = new MessageService();

    public SendMessageService(ZenriDexConfig zenriDexConfig,
	    UserAccount userAccount) {
	ms.setZenriDexConfig(zenriDexConfig);
	ms.setUserAccount(userAccount);
    }

    public void sendMessage(Message msg) throws AddressException,
	    MessagingException {
	// Sends with the configuration and account given to the constructor.
	ms.sendMessage(msg);
    }

    public void sendMessages(Collection messages) throws AddressException,
	    MessagingException {
	ms.sendMessages(messages);
    }

}
