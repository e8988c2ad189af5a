/*
 * Marker annotation with no members, kept only in source and absent at run time.
 */
package zaltenex.com.mobileclass.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnswerActivity$AnswerListFragment$QuestionStatus {
}
