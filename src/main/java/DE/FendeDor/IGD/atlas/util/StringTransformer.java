/*
 * Keeps one piece of text in several parallel forms (String, StringBuffer, byte array, char array)
 * plus space-separated hex and decimal renderings of its bytes. Each init overload takes one form,
 * derives the others from it, and then calls convertByteArrayToDecHexString so the two number
 * strings match the bytes. init(String, int) goes the other way: it parses hex or decimal tokens
 * into bytes and rebuilds every other form from them.
 */
package DE.FendeDor.IGD.atlas.util;

import java.util.StringTokenizer;

public class StringTransformer {
	/**
	 * Every init overload overwrites all of these fields, which keeps them consistent. The getters
	 * return these objects themselves, not copies.
	 */
	protected String        string_;
	protected StringBuffer  stringBuffer_;
	protected byte[]	    byteArray_;
	protected char[]        charArray_;
	protected String        hexString_;
	protected String        decString_;


	protected void convertByteArrayToDecHexString() {

		// Without this early exit, the trailing-blank trim below would call setLength(-1), which
		// throws.
		if (byteArray_.length == 0) {
			hexString_ = "";
			decString_ = "";
			return;
		}

		StringBuffer hexStringBuffer = new StringBuffer();
		StringBuffer decStringBuffer = new StringBuffer();
		int          hexLength       = 0;
		int		     decLength       = 0;

		for (int i=0; i<byteArray_.length; i++) {
			int bi = byteArray_[i]&0xff; // Byte to positive Int

			// Hex format
			hexStringBuffer.append(Character.forDigit(bi>>4, 16));
			hexStringBuffer.append(Character.forDigit(bi&0xf, 16));
			hexStringBuffer.append(" ");
			hexLength+=3;

			// Dec format
			decStringBuffer.append(Integer.toString(bi));
			decStringBuffer.append(" ");
			// Lengths are tracked by hand. For bytes {0x0A, 0xFF}, 10 adds 2+1 and 255 adds 2+1+1,
			// giving 7. Trimming to 6 gives "10 255", and the hex side trims 6 to 5, giving "0a
			// ff".
			decLength+=2;
			// plus 1 for longer numbers
			if (bi>=10)
				decLength+=1;
			if (bi>=100)
				decLength+=1;
		}
		// for removing last blank
		hexStringBuffer.setLength(hexLength-1);
		decStringBuffer.setLength(decLength-1);

		hexString_ = hexStringBuffer.toString();
		decString_ = decStringBuffer.toString();
	}


	protected boolean convertDecHexStringToByteArray(String stringValue, int radix) {
		StringTokenizer stringTokens     = new StringTokenizer(stringValue);
		// Sized by character count, because each token takes at least one character, so the number
		// of tokens can never exceed it.
		byte[]          byteArray        = new byte[stringValue.length()];
		boolean         wrongNumberFormat= false;
		int             len              = 0;

		while (stringTokens.hasMoreTokens() && !wrongNumberFormat) {
			String currentToken = stringTokens.nextToken();
			try {
				// check if byte-range
				Integer i = Integer.valueOf(currentToken, radix);
				// Accepts only 0 to 255. Input such as "-1", or "100" in hex (256), sets the flag
				// and ends the loop. Any failure leaves an empty array, never a partial one.
				if ( (i.intValue() & ~0xff) == 0)
					byteArray[len] = i.byteValue();
				else
					wrongNumberFormat = true;

				len++;
			}
			catch (NumberFormatException e) {
				wrongNumberFormat = true;
			}
		}

		// if all bytes are ok copy into byteArray_
		if (!wrongNumberFormat) {
			byteArray_ = new byte[len];
            System.arraycopy(byteArray, 0, byteArray_, 0, len);
			return true;
		}
		else {
			byteArray_ = new byte[0];
			return false;
		}
	}


	public StringTransformer() {
	}

	public StringTransformer(String s) {
		init(s);
	}

	public StringTransformer(StringBuffer sb) {
		init(sb);
	}

	public StringTransformer(byte[] ba) {
		init(ba);
	}

	public StringTransformer(char[] ca) {
		init(ca);
	}

	/**
	 * radix needed to store decimal values between 0 and 255 as bytearray for example
	 * radix only can assume the values 10 (for dec) or 16 (for hex)
	 */
	public StringTransformer(String s, int radix) {
		init(s, radix);
	}

	public void init(String s) {
		string_ = s;
		// getBytes() uses the platform default charset, so a non-ASCII character can yield several
		// bytes in the hex and dec strings.
		stringBuffer_ = new StringBuffer(string_);
		byteArray_    = string_.getBytes();
		charArray_    = string_.toCharArray();

		convertByteArrayToDecHexString();
	}

	public void init(StringBuffer sb) {
		// Stores the caller's buffer itself, so later edits to it show through getStringBuffer but
		// not in the other fields.
		stringBuffer_ = sb;
		string_       = new String(stringBuffer_);
		byteArray_  = string_.getBytes();
		charArray_  = string_.toCharArray();

		convertByteArrayToDecHexString();
	}

	public void init(byte[] ba) {
		byteArray_ = ba;
		string_    = new String(byteArray_);
		stringBuffer_ = new StringBuffer(string_);
		charArray_ = string_.toCharArray();

		convertByteArrayToDecHexString();
	}

	public void init(char[] ca) {
		charArray_ = ca;
		string_ = new String(charArray_);
		stringBuffer_  = new StringBuffer(string_);
		byteArray_ = string_.getBytes();

		convertByteArrayToDecHexString();
	}

	/**
	 * radix needed to store decimal values between 0 and 255 as bytearray for example
	 * radix only can assume the values 10 (for dec) or 16 (for hex)
	 * return true if all was succesful
	 */
	public boolean init(String s, int radix) {
		boolean ok = true;

		// Any other radix returns false with empty content. In every case the remaining forms are
		// rebuilt from byteArray_, so a failed parse leaves all forms empty.
		if ((radix==10) || (radix==16))
			ok=convertDecHexStringToByteArray(s, radix);
		else {
			ok=false;
			byteArray_ = new byte[0];
		}

		string_     = new String(byteArray_);
		stringBuffer_  = new StringBuffer(string_);
		charArray_  = string_.toCharArray();

		convertByteArrayToDecHexString();
		return ok;
	}



	public String getString() {
		return string_;
	}

	public StringBuffer getStringBuffer() {
		return stringBuffer_;
	}

	public byte[] getByteArray() {
		return byteArray_;
	}

	public char[] getCharArray() {
		return charArray_;
	}

	public String getHexString() {
		return hexString_;
	}

	public String getDecString() {
		return decString_;
	}


	public String toString() {
		return string_;
	}

}
