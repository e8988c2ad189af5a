/*
 * Empty holder class for the e-book store contract types.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

public class EBookStoreContract {
}
