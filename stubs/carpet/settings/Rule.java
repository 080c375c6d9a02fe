/* Carpet stand-in: the Rule annotation of a Carpet setting. */
package carpet.settings;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Rule {
	String desc();

	String[] options() default {};

	String[] category();
}
