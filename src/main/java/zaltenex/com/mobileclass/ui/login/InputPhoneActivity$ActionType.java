/*
 * Empty annotation that is kept only in source, not in class files.
 */
package zaltenex.com.mobileclass.ui.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InputPhoneActivity$ActionType {

}
