/*
 * Holds a login request of up to five optional strings (a user name, a password and three tokens)
 * and moves it to and from Apache Thrift protocols. A field counts as set exactly when it is
 * non-null. The accessors, equals, hashCode, compareTo, toString and both wire formats all derive
 * set-state from that one rule. read and write pick a scheme by the protocol's scheme class: the
 * standard scheme writes tagged fields ended by a stop marker, while the tuple scheme writes a
 * five-bit presence mask followed by the present strings in field order. Java serialization is
 * routed through the compact protocol.
 */
package com.qualatec.thrift.cloudcampus;

import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Instances are mutable and not synchronized; the public fields can be assigned directly, and
 * assigning null is the same as unsetting.
 */
public class LoginReq implements org.apache.thrift.TBase<LoginReq, LoginReq._Fields>, java.io.Serializable, Cloneable, Comparable<LoginReq> {
	private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("LoginReq");
	/**
	 * Each descriptor pairs a wire name with its numeric id, 1 to 5, and the type STRING; the
	 * standard scheme writes these ids, so changing one breaks compatibility with peers that still
	 * use the old id.
	 */
	private static final org.apache.thrift.protocol.TField USER_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("userName", org.apache.thrift.protocol.TType.STRING, (short)1);
	private static final org.apache.thrift.protocol.TField PASSWORD_FIELD_DESC = new org.apache.thrift.protocol.TField("password", org.apache.thrift.protocol.TType.STRING, (short)2);
	private static final org.apache.thrift.protocol.TField TOKEN_FIELD_DESC = new org.apache.thrift.protocol.TField("token", org.apache.thrift.protocol.TType.STRING, (short)3);
	private static final org.apache.thrift.protocol.TField REFRESH_TOKEN_FIELD_DESC = new org.apache.thrift.protocol.TField("refresh_token", org.apache.thrift.protocol.TType.STRING, (short)4);
	private static final org.apache.thrift.protocol.TField SDK_TOKEN_FIELD_DESC = new org.apache.thrift.protocol.TField("sdk_token", org.apache.thrift.protocol.TType.STRING, (short)5);

	/**
	 * Maps a scheme class to the factory that builds its reader and writer; read and write index
	 * it with the protocol's getScheme() result, so only the standard and tuple kinds registered
	 * below are served.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new StandardSchemeFactory());
		schemes.put(TupleScheme.class, new TupleSchemeFactory());
	}

	public String userName;
	public String password;
	public String token;
	public String refresh_token;
	public String sdk_token;
	/**
	 * Lists all five fields as optional; it is filled in the static block below.
	 */
	private static final _Fields[] optionals;

	/**
	 * Ties each field to its Thrift id and wire name, giving lookups in both directions for the
	 * generic access done by setFieldValue, getFieldValue and isSet.
	 */
	public enum _Fields implements org.apache.thrift.TFieldIdEnum {
		USER_NAME((short)1, "userName"),
		PASSWORD((short)2, "password"),
		TOKEN((short)3, "token"),
		REFRESH_TOKEN((short)4, "refresh_token"),
		SDK_TOKEN((short)5, "sdk_token");

		/**
		 * Filled once when the enum class loads, keyed by wire name such as "refresh_token".
		 */
		private static final Map<String, _Fields> BY_NAME = new HashMap<String, _Fields>();
		private final short thriftId;
		private final String fieldName;

		static {
			for( _Fields field : EnumSet.allOf(_Fields.class)) {
				BY_NAME.put(field.getFieldName(), field);
			}
		}

		/**
		 * Maps a wire id to its constant; any id outside 1 to 5 gives null rather than an
		 * exception, which lets callers such as fieldForId treat unknown ids as skippable.
		 */
		public static _Fields fromThriftId(int thriftId) {
			_Fields field2;
			switch(thriftId) {
				case 1:
					field2 = USER_NAME;
					break;
				case 2:
					field2 = PASSWORD;
					break;
				case 3:
					field2 = TOKEN;
					break;
				case 4:
					field2 = REFRESH_TOKEN;
					break;
				case 5:
					field2 = SDK_TOKEN;
					break;
				default:
					field2 = null;
			}
			return field2;
		}

		/**
		 * Same lookup, but an unknown id such as 9 raises IllegalArgumentException with the
		 * message "Field 9 doesn't exist!".
		 */
		public static _Fields fromThriftIdOrThrow(int thriftId) {
			_Fields field;
			field = fromThriftId(thriftId);
			if (field == null) {
				throw new IllegalArgumentException("Field " + thriftId + " doesn't exist!");
			}
			return field;
		}

		/**
		 * Lookup is by exact, case-sensitive wire name, so "refresh_token" matches but
		 * "refreshToken" returns null.
		 */
		public static _Fields fromFieldName(String fieldName) {
			return BY_NAME.get(fieldName);
		}
		
		private _Fields(short thriftId, String fieldName) {
			this.thriftId = thriftId;
			this.fieldName = fieldName;
		}

		@Override
		public short getThriftFieldId() {
			return this.thriftId;
		}

		@Override
		public String getFieldName() {
			return this.fieldName;
		}
		
	}

	/**
	 * Read-only view of the per-field metadata, registered with Thrift under LoginReq.class so
	 * generic tooling can inspect the struct.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;
	static {
		optionals = new _Fields[] {
				_Fields.USER_NAME,
				_Fields.PASSWORD,
				_Fields.TOKEN,
				_Fields.REFRESH_TOKEN,
				_Fields.SDK_TOKEN};
		Map<_Fields, FieldMetaData> tmpMap;
		tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
		// Requirement code 2 is Thrift's OPTIONAL, matching the optionals list, so no field has to
		// be present on the wire.
		tmpMap.put(LoginReq._Fields.USER_NAME, new FieldMetaData("userName", (byte)2, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(LoginReq._Fields.PASSWORD, new FieldMetaData("password", (byte)2, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(LoginReq._Fields.TOKEN, new FieldMetaData("token", (byte)2, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(LoginReq._Fields.REFRESH_TOKEN, new FieldMetaData("refresh_token", (byte)2, new FieldValueMetaData(TType.STRING)));
		tmpMap.put(LoginReq._Fields.SDK_TOKEN, new FieldMetaData("sdk_token", (byte)2, new FieldValueMetaData(TType.STRING)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(LoginReq.class, metaDataMap);
	}

	/**
	 * Starts with every field unset (null).
	 */
	public LoginReq() {
		;
	}

	/**
	 * Copies only the fields that are set; unset ones stay null, as in the source. Strings are
	 * immutable, so sharing the references yields an independent copy.
	 */
	public LoginReq(LoginReq dataObject) {
		if (dataObject.isSetUserName()) {
			this.userName = dataObject.userName;
		}
		if (dataObject.isSetPassword()) {
			this.password = dataObject.password;
		}
		if (dataObject.isSetToken()) {
			this.token = dataObject.token;
		}
		if (dataObject.isSetRefresh_token()) {
			this.refresh_token = dataObject.refresh_token;
		}
		if (dataObject.isSetSdk_token()) {
			this.sdk_token = dataObject.sdk_token;
		}
	}

	/**
	 * Delegates to the copy constructor; the result can be changed without touching this instance.
	 */
	public LoginReq deepCopy() {
		return new LoginReq(this);
	}

	/**
	 * Returns the request to the all-unset state that the no-argument constructor produces.
	 */
	public void clear() {
		this.userName = null;
		this.password = null;
		this.token = null;
		this.refresh_token = null;
		this.sdk_token = null;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Returns this so calls can be chained; passing null leaves the field unset.
	 */
	public LoginReq setUserName(String userName) {
		this.userName = userName;
		return this;
	}

	public void unsetUserName() {
		this.userName = null;
	}

	// Returns true if field userName is set (has been assigned a value) and false otherwise
	public boolean isSetUserName() {
		return this.userName != null;
	}

	/**
	 * Set-state comes from nullness alone, so true does nothing and false clears the value; to
	 * mark the field set, a caller must assign a non-null string. The same holds for the four
	 * other IsSet setters.
	 */
	public void setUserNameIsSet(boolean value) {
		if (!value) {
			this.userName = null;
		}
	}

	public String getPassword() {
		return password;
	}

	public LoginReq setPassword(String password) {
		this.password = password;
		return this;
	}

	public void unsetPassword() {
		this.password = null;
	}

	// Returns true if field password is set (has been assigned a value) and false otherwise
	public boolean isSetPassword() {
		return this.password != null;
	}

	public void setPasswordIsSet(boolean value) {
		if (!value) {
			this.password = null;
		}
	}

	public String getToken() {
		return token;
	}

	public LoginReq setToken(String token) {
		this.token = token;
		return this;
	}

	public void unsetToken() {
		this.token = null;
	}

	// Returns true if field token is set (has been assigned a value) and false otherwise
	public boolean isSetToken() {
		return this.token != null;
	}

	public void setTokenIsSet(boolean value) {
		if (!value) {
			this.token = null;
		}
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public LoginReq setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
		return this;
	}

	public void unsetRefresh_token() {
		this.refresh_token = null;
	}

	// Returns true if field refresh_token is set (has been assigned a value) and false otherwise
	public boolean isSetRefresh_token() {
		return this.refresh_token != null;
	}

	public void setRefresh_tokenIsSet(boolean value) {
		if (!value) {
			this.refresh_token = null;
		}
	}

	public String getSdk_token() {
		return sdk_token;
	}

	public LoginReq setSdk_token(String sdk_token) {
		this.sdk_token = sdk_token;
		return this;
	}

	public void unsetSdk_token() {
		this.sdk_token = null;
	}

	// Returns true if field sdk_token is set (has been assigned a value) and false otherwise
	public boolean isSetSdk_token() {
		return this.sdk_token != null;
	}

	public void setSdk_tokenIsSet(boolean value) {
		if (!value) {
			this.sdk_token = null;
		}
	}

	/**
	 * Generic setter keyed by field constant. A null value unsets the field; any other value is
	 * cast to String, so a non-String argument throws ClassCastException.
	 */
	public void setFieldValue(_Fields field2, Object value) {
		switch(field2) {
			case USER_NAME:
				if( value == null ) {
					unsetUserName();
				} else {
					setUserName((String)value);
				}
				break;
			case PASSWORD:
				if( value == null ) {
					unsetPassword();
				} else {
					setPassword((String)value);
				}
				break;
			case TOKEN:
				if( value == null ) {
					unsetToken();
				} else {
					setToken((String)value);
				}
				break;
			case REFRESH_TOKEN:
				if( value == null ) {
					unsetRefresh_token();
				} else {
					setRefresh_token((String)value);
				}
				break;
			case SDK_TOKEN:
				if( value == null ) {
					unsetSdk_token();
				} else {
					setSdk_token((String)value);
				}
				break;
		}
	}

	/**
	 * Returns the raw field value, which is null for an unset field.
	 */
	public Object getFieldValue(_Fields field2) {
		Object object;
		switch(field2) {
			case USER_NAME:
				object = getUserName();
				break;
			case PASSWORD:
				object = getPassword();
				break;
			case TOKEN:
				object = getToken();
				break;
			case REFRESH_TOKEN:
				object = getRefresh_token();
				break;
			case SDK_TOKEN:
				object = getSdk_token();
				break;
			default:
				throw new IllegalStateException();
		}
		return object;
	}

	// Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
	public boolean isSet(_Fields field2) {
		if (field2 == null) {
			throw new IllegalArgumentException();
		}
		boolean isSet;
		switch(field2) {
			case USER_NAME:
				isSet = isSetUserName();
				break;
			case PASSWORD:
				isSet = isSetPassword();
				break;
			case TOKEN:
				isSet = isSetToken();
				break;
			case REFRESH_TOKEN:
				isSet = isSetRefresh_token();
				break;
			case SDK_TOKEN:
				isSet = isSetSdk_token();
				break;
			default:
				throw new IllegalStateException();
		}
		return isSet;
	}

	@Override
	public boolean equals(Object thatObj) {
		boolean equals = false;
		if( thatObj != null && thatObj instanceof LoginReq ) {
			equals = equals( (LoginReq) thatObj);
		}
		return equals;
	}

	/**
	 * Fields are compared in id order, and the first mismatch returns false. A field matches when
	 * both sides leave it unset, or both set it to equal strings; one side set and the other unset
	 * is a mismatch. For example, userName "bob" against an unset userName fails at the first
	 * field.
	 */
	public boolean equals(LoginReq that) {
		boolean equals = false;
		if (that != null) {
			boolean boolValue = this.isSetUserName();
			boolean boolValue2 = that.isSetUserName();
			boolean isOK = false;
			// When neither side has the value, isOK stays false, but the next check still lets the
			// pair through because its OR test is false.
			if ((boolValue || boolValue2) && boolValue && boolValue2 && this.userName.equals(that.userName)) {
				isOK = true;
			}
			if ((boolValue || boolValue2) && !isOK) {
				return equals;
			}
			boolValue = this.isSetPassword();
			boolValue2 = that.isSetPassword();
			isOK = false;
			if ((boolValue || boolValue2) && boolValue && boolValue2 && this.password.equals(that.password)) {
				isOK = true;
			}
			if ((boolValue || boolValue2) && !isOK) {
				return equals;
			}
			boolValue = this.isSetToken();
			boolValue2 = that.isSetToken();
			isOK = false;
			if ((boolValue || boolValue2) && boolValue && boolValue2 && this.token.equals(that.token)) {
				isOK = true;
			}
			if ((boolValue || boolValue2) && !isOK) {
				return equals;
			}
			boolValue = this.isSetRefresh_token();
			boolValue2 = that.isSetRefresh_token();
			isOK = false;
			if ((boolValue || boolValue2) && boolValue && boolValue2 && this.refresh_token.equals(that.refresh_token)) {
				isOK = true;
			}
			if ((boolValue || boolValue2) && !isOK) {
				return equals;
			}
			boolValue = this.isSetSdk_token();
			boolValue2 = that.isSetSdk_token();
			isOK = false;
			if ((boolValue || boolValue2) && boolValue && boolValue2) {
				if (this.sdk_token.equals(that.sdk_token)) {
					isOK = true;
				}
			}
			if ((boolValue || boolValue2) && !isOK) {
				return equals;
			} 
			equals = true;
		}
		return equals;
	}

	@Override
	public int hashCode() {
		List<Object> list = new ArrayList<Object>();
		boolean isSetUserName = this.isSetUserName();
		list.add(isSetUserName);
		if (isSetUserName) {
			list.add(this.userName);
		}
		boolean isSetPassword = this.isSetPassword();
		list.add(isSetPassword);
		if (isSetPassword) {
			list.add(this.password);
		}
		boolean isSetToken = this.isSetToken();
		list.add(isSetToken);
		if (isSetToken) {
			list.add(this.token);
		}
		boolean isSetRefresh_token = this.isSetRefresh_token();
		list.add(isSetRefresh_token);
		if (isSetRefresh_token) {
			list.add(this.refresh_token);
		}
		boolean isSetSdk_token = this.isSetSdk_token();
		list.add(isSetSdk_token);
		if (isSetSdk_token) {
			list.add(this.sdk_token);
		}
		return list.hashCode();
	}

	@Override
	public int compareTo(LoginReq that) {
		int lastComparison = 0;
		if(!getClass().equals(that.getClass())) {
			lastComparison = getClass().getName().compareTo(that.getClass().getName());
		} else {
			lastComparison = (Boolean.valueOf(this.isSetUserName())).compareTo(that.isSetUserName());
			if (lastComparison == 0) {
				if (this.isSetUserName()) {
					lastComparison = TBaseHelper.compareTo(this.userName, that.userName);
					if( lastComparison != 0) {
						return lastComparison;
					}
				}
				lastComparison = (Boolean.valueOf(this.isSetPassword())).compareTo(that.isSetPassword());
				if (lastComparison == 0) {
					if (this.isSetPassword()) {
						lastComparison = TBaseHelper.compareTo(this.password, that.password);
						if( lastComparison != 0) {
							return lastComparison;
						}
					}
					lastComparison = (Boolean.valueOf(this.isSetToken())).compareTo(that.isSetToken());
					if (lastComparison == 0) {
						if (this.isSetToken()) {
							lastComparison = TBaseHelper.compareTo(this.token, that.token);
							if( lastComparison != 0) {
								return lastComparison;
							}
						}
						lastComparison = (Boolean.valueOf(this.isSetRefresh_token())).compareTo(that.isSetRefresh_token());
						if (lastComparison == 0) {
							if (this.isSetRefresh_token()) {
								lastComparison = TBaseHelper.compareTo(this.refresh_token, that.refresh_token);
								if( lastComparison != 0) {
									return lastComparison;
								}
							}
							lastComparison = (Boolean.valueOf(this.isSetSdk_token())).compareTo(that.isSetSdk_token());
							if (lastComparison == 0) {
								if (this.isSetSdk_token()) {
									lastComparison = TBaseHelper.compareTo(this.sdk_token, that.sdk_token);
									if( lastComparison != 0) {
										return lastComparison;
									}
								}
								lastComparison = 0;
							}
						}
					}
				}
			}
		}
		return lastComparison;
	}

	/**
	 * Unknown ids return null, as in fromThriftId.
	 */
	public _Fields fieldForId(int fieldId) {
		return _Fields.fromThriftId(fieldId);
	}

	/**
	 * On each call the scheme factory is looked up from the protocol's scheme class, and a fresh
	 * scheme instance decodes into this object.
	 */
	public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
		SchemeFactory scheme = schemes.get(iprot.getScheme());
		IScheme iScheme = scheme.getScheme();
		iScheme.read(iprot, this);
	}

	public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
		SchemeFactory scheme = schemes.get(oprot.getScheme());
		IScheme iScheme = scheme.getScheme();
		iScheme.write(oprot, this);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("LoginReq(");
		boolean first = true;
		if (this.isSetUserName()) {
			sb.append("userName:");
			if (this.userName == null) {
				sb.append("null");
			} else {
				sb.append(this.userName);
			}
			first = false;
		}
		if (this.isSetPassword()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("password:");
			if (this.password == null) {
				sb.append("null");
			} else {
				sb.append(this.password);
			}
			first = false;
		}
		if (this.isSetToken()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("token:");
			if (this.token == null) {
				sb.append("null");
			} else {
				sb.append(this.token);
			}
			first = false;
		}
		if (this.isSetRefresh_token()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("refresh_token:");
			if (this.refresh_token == null) {
				sb.append("null");
			} else {
				sb.append(this.refresh_token);
			}
			first = false;
		}
		if (this.isSetSdk_token()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("sdk_token:");
			if (this.sdk_token == null) {
				sb.append("null");
			} else {
				sb.append(this.sdk_token);
			}
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * No field is required, so every combination of set and unset fields passes; the schemes still
	 * call this before writing and after reading.
	 */
	public void validate() throws org.apache.thrift.TException {
		;
	}

	/**
	 * Java serialization writes the struct with Thrift's compact protocol over the object stream
	 * and wraps any TException in an IOException.
	 */
	private void writeObject(ObjectOutputStream out) throws java.io.IOException {
		try {
			write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te);
		}
	}

	/**
	 * Mirrors writeObject by reading compact-protocol data from the stream into this object.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		try {
			read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
		} catch (org.apache.thrift.TException te) {
			throw new java.io.IOException(te);
		}
	}

	private static class StandardSchemeFactory implements SchemeFactory {
		public StandardSchemeImpl getScheme() {
			return new StandardSchemeImpl();
		}
	}

	private static class StandardSchemeImpl extends StandardScheme<LoginReq> {
		/**
		 * Reads tagged fields until a STOP marker. A known id with the STRING type fills the
		 * matching field; a wrong type or an unknown id is skipped, so extra fields from another
		 * peer do not fail the read. Fields absent from the input keep whatever value the object
		 * already held.
		 */
		public void read(org.apache.thrift.protocol.TProtocol iprot, LoginReq dataObject) throws org.apache.thrift.TException {
			org.apache.thrift.protocol.TField field;
			iprot.readStructBegin();
			while( true) {
				field = iprot.readFieldBegin();
				if( field.type == org.apache.thrift.protocol.TType.STOP ) {
					break;
				}
				switch (field.id) {
					case 1: // USER_NAME
						if (field.type == org.apache.thrift.protocol.TType.STRING) {
							dataObject.userName = iprot.readString();
							// The assignment just above already decides set-state, so marking the
							// field as set here changes nothing.
							dataObject.setUserNameIsSet(true);
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 2: // PASSWORD
						if (field.type == org.apache.thrift.protocol.TType.STRING) {
							dataObject.password = iprot.readString();
							dataObject.setPasswordIsSet(true);
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 3: // TOKEN
						if (field.type == org.apache.thrift.protocol.TType.STRING) {
							dataObject.token = iprot.readString();
							dataObject.setTokenIsSet(true);
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 4: // REFRESH_TOKEN
						if (field.type == org.apache.thrift.protocol.TType.STRING) {
							dataObject.refresh_token = iprot.readString();
							dataObject.setRefresh_tokenIsSet(true);
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					case 5: // SDK_TOKEN
						if (field.type == org.apache.thrift.protocol.TType.STRING) {
							dataObject.sdk_token = iprot.readString();
							dataObject.setSdk_tokenIsSet(true);
						} else {
							org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
						}
						break;
					default:
						org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();

			dataObject.validate();
		}

		/**
		 * Writes only the non-null fields, each tagged with its descriptor, then the stop marker
		 * that the reader loops on; an all-unset request writes just the markers.
		 */
		public void write(org.apache.thrift.protocol.TProtocol oprot, LoginReq dataObject) throws org.apache.thrift.TException {
			dataObject.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			if (dataObject.userName != null) {
				if (dataObject.isSetUserName()) {
					oprot.writeFieldBegin(USER_NAME_FIELD_DESC);
					oprot.writeString(dataObject.userName);
					oprot.writeFieldEnd();
				}
			}
			if (dataObject.password != null) {
				if (dataObject.isSetPassword()) {
					oprot.writeFieldBegin(PASSWORD_FIELD_DESC);
					oprot.writeString(dataObject.password);
					oprot.writeFieldEnd();
				}
			}
			if (dataObject.token != null) {
				if (dataObject.isSetToken()) {
					oprot.writeFieldBegin(TOKEN_FIELD_DESC);
					oprot.writeString(dataObject.token);
					oprot.writeFieldEnd();
				}
			}
			if (dataObject.refresh_token != null) {
				if (dataObject.isSetRefresh_token()) {
					oprot.writeFieldBegin(REFRESH_TOKEN_FIELD_DESC);
					oprot.writeString(dataObject.refresh_token);
					oprot.writeFieldEnd();
				}
			}
			if (dataObject.sdk_token != null) {
				if (dataObject.isSetSdk_token()) {
					oprot.writeFieldBegin(SDK_TOKEN_FIELD_DESC);
					oprot.writeString(dataObject.sdk_token);
					oprot.writeFieldEnd();
				}
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class TupleSchemeFactory implements SchemeFactory {
		public TupleSchemeImpl getScheme() {
			return new TupleSchemeImpl();
		}
	}

	/**
	 * Compact positional format: field ids are not written, so both sides must agree on field
	 * order and count.
	 */
	private static class TupleSchemeImpl extends TupleScheme<LoginReq> {
		@Override
		public void read(org.apache.thrift.protocol.TProtocol prot, LoginReq dataObject) throws org.apache.thrift.TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Bit i stands for field id i+1; the strings that follow are present only for set
			// bits, in ascending bit order.
			BitSet bitSet = iprot.readBitSet(5);
			if( bitSet.get(0) ) {
				dataObject.userName = iprot.readString();
				dataObject.setUserNameIsSet(true);
			}
			if( bitSet.get(1) ) {
				dataObject.password = iprot.readString();
				dataObject.setPasswordIsSet(true);
			}
			if( bitSet.get(2) ) {
				dataObject.token = iprot.readString();
				dataObject.setTokenIsSet(true);
			}
			if( bitSet.get(3) ) {
				dataObject.refresh_token = iprot.readString();
				dataObject.setRefresh_tokenIsSet(true);
			}
			if( bitSet.get(4) ) {
				dataObject.sdk_token = iprot.readString();
				dataObject.setSdk_tokenIsSet(true);
			}
		}

		@Override
		public void write(org.apache.thrift.protocol.TProtocol prot, LoginReq dataObject) throws org.apache.thrift.TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Example: with userName and token set, bits 0 and 2 are on, so the mask is written,
			// followed by exactly two strings, the user name and then the token.
			BitSet bitSet = new BitSet();
			if (dataObject.isSetUserName()) {
				bitSet.set(0);
			}
			if (dataObject.isSetPassword()) {
				bitSet.set(1);
			}
			if (dataObject.isSetToken()) {
				bitSet.set(2);
			}
			if (dataObject.isSetRefresh_token()) {
				bitSet.set(3);
			}
			if (dataObject.isSetSdk_token()) {
				bitSet.set(4);
			}
			// The mask must come before the values, because the reader needs it to know how many
			// strings to consume.
			oprot.writeBitSet(bitSet, 5);
			if (dataObject.isSetUserName()) {
				oprot.writeString(dataObject.userName);
			}
			if (dataObject.isSetPassword()) {
				oprot.writeString(dataObject.password);
			}
			if (dataObject.isSetToken()) {
				oprot.writeString(dataObject.token);
			}
			if (dataObject.isSetRefresh_token()) {
				oprot.writeString(dataObject.refresh_token);
			}
			if (dataObject.isSetSdk_token()) {
				oprot.writeString(dataObject.sdk_token);
			}
		}
	}
}
