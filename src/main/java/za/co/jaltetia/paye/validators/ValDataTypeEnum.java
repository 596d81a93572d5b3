package za.co.jaltetia.paye.validators;

/**
 * The kinds of value a field may hold; AttributeValidator decides which characters each admits.
 */
public enum ValDataTypeEnum {
	NUMERIC, ALPHA_NUMERIC, FREE_TEXT, ALPHA, ALPHA_SHORT, ALPHA_SHORT_NUMERIC, YES_NO
}
