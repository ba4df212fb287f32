/*
 * Describes one bank card row: bank name, card number and the card record's id. All three are
 * strings filled by Gson or set by the caller.
 */
package com.torvavex.douyin.bean;

public class BankListBean {

    private String bank_name;
    private String bank_number;
    /**
     * The card id is kept as text exactly as the server sent it.
     */
    private String member_bank_card_id;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getMember_bank_card_id() {
        return member_bank_card_id;
    }

    public void setMember_bank_card_id(String member_bank_card_id) {
        this.member_bank_card_id = member_bank_card_id;
    }
}
