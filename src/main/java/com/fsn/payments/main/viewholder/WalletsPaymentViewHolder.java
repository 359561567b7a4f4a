package com.fsn.payments.main.viewholder;

public class WalletsPaymentViewHolder {
}
