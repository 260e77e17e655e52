package com.mellano.module_survey_task;

//Synthetic class
public class PdfUtils_$$ExternalSynthetic0 {
}
