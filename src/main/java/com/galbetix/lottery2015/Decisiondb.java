/*
 * Holds one decision as a record: an id, a name and seven choice texts. Every shorter constructor
 * chains down to the nine-argument one, filling missing choices with null and the id with 0. The
 * id is set only by the id-taking constructors or set_id. The getters return the fields exactly as
 * stored, and only the id and the name have setters.
 */
package com.galbetix.lottery2015;

/**
 * One decision: a name plus up to seven text choices ch1..ch7; choices not given stay null.
 */
public class Decisiondb {

	int _id;
	String _name;
	String _ch1, _ch2, _ch3, _ch4, _ch5, _ch6, _ch7;

	public Decisiondb() {
	}

	/**
	 * Id-only form that leaves the name and every choice null. The tests use it to delete a row by
	 * its id.
	 */
	public Decisiondb(int id) {
		this._id = id;
	}

	public Decisiondb(String name, String ch1, String ch2, String ch3, String ch4, String ch5) {
		this(name, ch1, ch2, ch3, ch4, ch5, null);
	}

	public Decisiondb(String name, String ch1, String ch2, String ch3, String ch4, String ch5, String ch6) {
		this(name, ch1, ch2, ch3, ch4, ch5, ch6, null);
	}

	public Decisiondb(String name, String ch1, String ch2, String ch3, String ch4, String ch5, String ch6, String ch7) {
		// Id 0 marks a decision that has not been stored yet. The tests read the ids 1 and 2 back
		// after adding two decisions.
		this(0, name, ch1, ch2, ch3, ch4, ch5, ch6, ch7);
	}

	public Decisiondb(int id, String name, String ch1, String ch2, String ch3, String ch4, String ch5, String ch6, String ch7) {
		this._id = id;
		this._name = name;
		this._ch1 = ch1;
		this._ch2 = ch2;
		this._ch3 = ch3;
		this._ch4 = ch4;
		this._ch5 = ch5;
		this._ch6 = ch6;
		this._ch7 = ch7;
	}

	public int get_id() { return _id; }

	public void set_id(int id) { this._id = id; }

	public String get_name() { return _name; }

	public void set_name(String name) { this._name = name; }

	public String get_ch1() { return _ch1; }

	public String get_ch2() { return _ch2; }

	public String get_ch3() { return _ch3; }

	public String get_ch4() { return _ch4; }

	public String get_ch5() { return _ch5; }

	public String get_ch6() { return _ch6; }

	public String get_ch7() { return _ch7; }
}
