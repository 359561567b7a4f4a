package com.fsn.payments.model;

public class GetAllPaymentsWarningMessage {
}
