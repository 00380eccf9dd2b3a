// Hanzi to pinyin for the contact list: each Chinese character becomes its lower-case pinyin without tone, other characters stay as they are.
package com.valsano.smartbus.stickfilterindexlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CharacterParser {
	/**
	 * Created eagerly when the class loads and shared through getInstance, so format is set only
	 * once.
	 */
	private static CharacterParser characterParser = new CharacterParser();
	private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// Writes ü as v, so 绿 yields lv, in lower case with no tone digits.
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/** 汉字转成拼音 */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		// A null chs throws here, while an empty one returns an empty string.
		for (char c : chs.toCharArray()) {
			String[] pinyin = null;
			try {
				// Returns null for characters that are not Chinese, which are then appended
				// unchanged.
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
			}
			if (pinyin != null && pinyin.length > 0) {
				// A character with several readings gives only its first, and mixed text passes
				// through as a whole, e.g. 张a becomes zhanga.
				buffer.append(pinyin[0]);
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
