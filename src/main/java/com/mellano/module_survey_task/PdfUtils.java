/*
 * Writes a survey record PDF with iText on an IO thread. createSurveyRecordPdf reads route fields
 * from a map and lays out a seven-column table: a header block, a two-row column header, then one
 * row per non-null loss item. It then writes the title and the table to the given path. createCell
 * is the shared cell factory for every cell. The public method returns before the file is written,
 * and failures inside the task are only logged, so callers cannot assume the PDF exists or
 * succeeded when it returns.
 */
package com.mellano.module_survey_task;

import com.mellano.module_survey_task.entity.MLossProject;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.garbelix.analyze.JsonAnalyzeUtils;
import com.garbelix.thread.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 生产pdf
 */
public class PdfUtils {

   /**
    * Colspan, rowspan and the border mask are applied only when positive, and the fixed height
    * only when non-zero, so passing 0 keeps iText's default for each. Vertical alignment is always
    * set.
    */
   public static PdfPCell createCell(String text, Font font, int halign ,int valign , int columnspan , int rowspan  , int border , int height){
        PdfPCell cell = new PdfPCell() ;
        cell.setPhrase(new Paragraph(text, font));
        cell.setHorizontalAlignment(halign);

        if(valign > 0){
            //按字体上升高度计算垂直对齐
            cell.setUseAscender(true);
        }
       cell.setVerticalAlignment(valign);
        if(columnspan > 0){
            cell.setColspan(columnspan);
        }

       if(rowspan > 0){
           cell.setRowspan(rowspan);
       }

       // The border argument is an iText Rectangle side bitmask (TOP 1, BOTTOM 2, LEFT 4, RIGHT
       // 8). The header cells pass 15, which hides all four sides.
       if(border > 0){
           //禁用指定的边框
           cell.disableBorderSide(border);
       }
       if( height != 0 ){
           cell.setFixedHeight(height);
       }

        return  cell ;
   }

    /**
     * 生成pdf
     */
   public static void createSurveyRecordPdf(String filePathName , HashMap<String , String> hashMap , List<MLossProject> lossItemList){
       // An empty path, a null map or a null list returns without scheduling any work. An empty
       // list still yields a PDF with only the headers.
       if(StringUtils.isEmpty(filePathName) || hashMap == null || lossItemList == null){
           return;
       }

       // All PDF work runs on an IO thread, so it can finish after this method has returned.
       ThreadUtils.runOnIoThread(()->{

           String routeName = "" ;
           String routeCode = "" ;
           String unit = "" ;
           String zh = "" ;
           // When the map has no entries, the four fields stay empty strings.
           if(CollectionUtils.mapHasValue(hashMap)){
             routeName  = hashMap.get("routeName");
             routeCode  = hashMap.get("routeCode");
             unit  = hashMap.get("unit");
             zh  = hashMap.get("zh");
           }

           //生成pdf
           Document document = new Document();
           try {
               File file = new File(filePathName);
               // The createNewFile result is only logged. If the file already exists,
               // FileOutputStream truncates and overwrites it.
               boolean newFile = file.createNewFile();
               // 创建一个PdfWriter实例
               PdfWriter.getInstance(document, new FileOutputStream(file));

               // 打开文档
               document.open();

               LoggerUtils.logD("PdfUtils" , "生产文件 success："+newFile);

               // 创建一个中文字体
               BaseFont bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
               Font font = new Font(bfChinese, 14, Font.NORMAL, BaseColor.BLACK);

               Font underlineFont = new Font(bfChinese, 10, Font.NORMAL, BaseColor.BLACK);
               underlineFont.setStyle(Font.UNDERLINE);

               Font normal_font = new Font(bfChinese, 10, Font.NORMAL, BaseColor.BLACK);

               Font red_font = new Font(bfChinese, 10, Font.NORMAL, BaseColor.RED);

               Paragraph p = new Paragraph("农村公路灾毁现场查勘记录单", font);
               p.setAlignment(Paragraph.ALIGN_CENTER);
               p.setSpacingAfter(25);
               p.setLeading(20f);

               // Seven relative widths make seven columns, and every data row below fills exactly
               // seven cells.
               PdfPTable table = new PdfPTable(new float[]{50, 80, 80, 80, 80, 80 ,60});
               table.setWidthPercentage(100);

               PdfPCell cell1 = createCell("路线名称："+routeName , normal_font , Paragraph.ALIGN_LEFT ,PdfPCell.ALIGN_TOP, 3 , 0, 15 , 0);
               cell1.setPaddingBottom(10);
               table.addCell(cell1);

               PdfPCell cell2 = createCell("路线编号："+routeCode , normal_font , Paragraph.ALIGN_RIGHT ,PdfPCell.ALIGN_TOP, 7 , 0, 15 , 0);
               cell2.setPaddingBottom(10);
               table.addCell(cell2);

               PdfPCell cell3 = createCell("报案号：", normal_font , Paragraph.ALIGN_LEFT ,PdfPCell.ALIGN_TOP, 11 , 0, 15 , 0);
               cell3.setPaddingBottom(10);
               table.addCell(cell3);

               PdfPCell cell4 = createCell("出险日期：", normal_font , Paragraph.ALIGN_RIGHT ,PdfPCell.ALIGN_TOP, 7 , 0, 15 , 0);
               cell4.setPaddingBottom(10);
               table.addCell(cell4);

               // The five cells with rowspan 2 plus the two-column cell give 5 + 2 = 7 on the
               // first header row. On the second row the spanned cells take five columns, and
               // 现场核定量 and 备注 fill the remaining two.
               table.addCell(createCell("序号", normal_font , Paragraph.ALIGN_CENTER ,PdfPCell.ALIGN_MIDDLE, 0, 2, 0 , 0));
               table.addCell(createCell("桩号",  normal_font , Paragraph.ALIGN_CENTER ,PdfPCell.ALIGN_MIDDLE, 0, 2, 0 , 0));
               table.addCell(createCell("损失项目",  normal_font , Paragraph.ALIGN_CENTER ,PdfPCell.ALIGN_MIDDLE, 0, 2, 0 ,30));
               table.addCell(createCell("单位" , normal_font , Paragraph.ALIGN_CENTER ,PdfPCell.ALIGN_MIDDLE, 0, 2, 0 , 30));
               table.addCell(createCell("状态",  normal_font , Paragraph.ALIGN_CENTER ,PdfPCell.ALIGN_MIDDLE, 0, 2, 0 , 30));
               table.addCell(createCell("保险公司查勘人员填写栏", normal_font , Paragraph.ALIGN_CENTER ,PdfPCell.ALIGN_MIDDLE, 2, 0, 0 , 30));
               table.addCell(createCell("现场核定量", normal_font , Paragraph.ALIGN_CENTER ,PdfPCell.ALIGN_MIDDLE, 0, 0, 0 , 30));
               table.addCell(createCell("备注", normal_font , Paragraph.ALIGN_CENTER ,PdfPCell.ALIGN_MIDDLE, 0, 0, 0 , 30));

               // Only non-null items increase index, so numbering stays consecutive: for items [a,
               // null, b], a gets 1 and b gets 2.
               int index = 0 ;
               if(CollectionUtils.listHasValue(lossItemList)){
                   for(MLossProject lossProject : lossItemList){
                       if( lossProject == null){
                           continue;
                       }
                       index++;

                       // Each row is seven red cells with a fixed height of 180. The 桩号 column
                       // repeats the single zh value from the map on every row, and the status
                       // column is always the literal 有效.
                       table.addCell(createCell(String.valueOf(index), red_font, Paragraph.ALIGN_CENTER, PdfPCell.ALIGN_MIDDLE, 0, 0, 0,180));
                       table.addCell(createCell(StringUtils.replaceNullHorizontalLine(zh),  red_font, Paragraph.ALIGN_CENTER, PdfPCell.ALIGN_MIDDLE, 0, 0, 0,180));
                       table.addCell(createCell(StringUtils.replaceNullHorizontalLine(lossProject.getTitle()),  red_font, Paragraph.ALIGN_CENTER, PdfPCell.ALIGN_MIDDLE, 0, 0, 0,180));
                       table.addCell(createCell(StringUtils.replaceNullHorizontalLine(lossProject.getUnit()),  red_font, Paragraph.ALIGN_CENTER, PdfPCell.ALIGN_MIDDLE, 0, 0, 0,180));
                       table.addCell(createCell(StringUtils.replaceNullHorizontalLine("有效"), red_font, Paragraph.ALIGN_CENTER, PdfPCell.ALIGN_MIDDLE, 0, 0, 0,180));
                       table.addCell(createCell(StringUtils.replaceNullHorizontalLine(lossProject.getCheckSsl()),    red_font, Paragraph.ALIGN_CENTER, PdfPCell.ALIGN_MIDDLE, 0, 0, 0,180));
                       table.addCell(createCell(StringUtils.replaceNullHorizontalLine(lossProject.getBz()),  red_font, Paragraph.ALIGN_CENTER, PdfPCell.ALIGN_MIDDLE, 0, 0, 0,180));
                       LoggerUtils.logD("PdfUtils" , "lossProject:"+ JsonAnalyzeUtils.fromObject2Json(lossProject));
                   }
               }
               // The title is added before the table so it appears above it. Both are added only
               // after every row is built, so an exception in the loop means neither is written.
               document.add(p);
               document.add(table);
           } catch (Exception e) {
               LoggerUtils.printException(e);
           } finally {
               // 关闭文档
               if (Objects.nonNull(document)) {
                   // Closing finishes the PDF output. It also runs after a caught exception, which
                   // is logged and not rethrown.
                   document.close();
               }
           }
       });
       // These logs run on the calling thread right after the task is scheduled, so they can
       // appear before the PDF is produced.
       LoggerUtils.logD("PdfUtils" , "filePathName:"+filePathName);
       LoggerUtils.logD("PdfUtils" , "hashMap:"+JsonAnalyzeUtils.fromObject2Json(hashMap));
       LoggerUtils.logD("PdfUtils" , "lossItemList:"+JsonAnalyzeUtils.fromObject2Json(lossItemList));
   }


}
