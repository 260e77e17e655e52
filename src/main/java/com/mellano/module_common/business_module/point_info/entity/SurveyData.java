/*
 * Models the survey response for a map location as a tree: a list of routes (SurveyBaseInfo), each
 * holding survey points (SurveyPoint), each holding loss items (SurveyLossItem), plus one
 * VideoImgData with separate video and picture lists. Every class implements Serializable, so the
 * whole tree can travel through Java serialization as one object. Several getters return display
 * text built from the raw fields rather than the stored value: titles, distance, loss amount and
 * total price. PointInfoModel.getSurvey fills an instance from the network response and hands a
 * default-constructed one to its callback on failure, in which case both top-level fields are
 * null.
 */
package com.mellano.module_common.business_module.point_info.entity;

import com.mellano.module_common.entity.MImageInfo;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 勘察数据
 */
public class SurveyData implements Serializable {

    /**
     * Routes found for the queried coordinates; null until a setter or the response parser fills
     * it, so readers of a failed result must check for null.
     */
    private List<SurveyBaseInfo> pointRouteVos;
    /**
     * Media attached to the location as a whole, separate from the per-point and per-loss-item
     * appFileVos lists further down the tree.
     */
    private VideoImgData pointPicAndVidVo;

    public List<SurveyBaseInfo> getPointRouteVos() {
        return pointRouteVos;
    }

    public void setPointRouteVos(List<SurveyBaseInfo> pointRouteVos) {
        this.pointRouteVos = pointRouteVos;
    }

    public VideoImgData getPointPicAndVidVo() {
        return pointPicAndVidVo;
    }

    public void setPointPicAndVidVo(VideoImgData pointPicAndVidVo) {
        this.pointPicAndVidVo = pointPicAndVidVo;
    }

    /**
     * Holds videos and pictures in two lists of the same VideoImg type; which list an entry sits
     * in is kept apart from VideoImg.isImg, which judges each entry by its file suffix alone.
     */
    public static class VideoImgData implements Serializable {
        private ArrayList<VideoImg> videoVos;
        private ArrayList<VideoImg> pictureVos;

        public ArrayList<VideoImg> getVideoVos() {
            return videoVos;
        }

        public void setVideoVos(ArrayList<VideoImg> videoVos) {
            this.videoVos = videoVos;
        }

        public ArrayList<VideoImg> getPictureVos() {
            return pictureVos;
        }

        public void setPictureVos(ArrayList<VideoImg> pictureVos) {
            this.pictureVos = pictureVos;
        }

        public static class VideoImg implements Serializable {
            private String picType;
            private String picTime;
            private String filePath;

            /**
             * Joins picType and picTime with one space after passing each through
             * StringUtils.replaceNullBlank; for picType "A" and picTime "B" the pieces become
             * helper("A") + " " + helper("B").
             */
            public String getTitle(){
                return StringUtils.replaceNullBlank(picType)+" "+ StringUtils.replaceNullBlank(picTime);
            }

            /**
             * 判断是图片或者视频
             * @return true--为图片  false--为视频
             */
            public boolean isImg(){
                // The emptiness check runs first, so endsWith is reached only when
                // StringUtils.isEmpty reports false; the suffix test is case-sensitive and has no
                // leading dot, so "x.PNG" gives false while any path ending in the letters "png"
                // gives true.
                return !StringUtils.isEmpty(filePath) && (filePath.endsWith("png")|| filePath.endsWith("jpg")
                        || filePath.endsWith("jpeg")|| filePath.endsWith("webp"));
            }

            public String getPicType() {
                return picType;
            }

            public void setPicType(String picType) {
                this.picType = picType;
            }

            public String getPicTime() {
                return picTime;
            }

            public void setPicTime(String picTime) {
                this.picTime = picTime;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }

    /**
     * One route near the queried location, with its station text zh, a raw distance string and the
     * survey points recorded on it.
     */
    public static class SurveyBaseInfo implements Serializable {
        private String zh;
        /**
         * Kept as the raw string from the response; no getter returns it unchanged, because
         * getDistance builds display text from it.
         */
        private String distance;
        private List<SurveyPoint> pointLocationVos;
        private String routeCode;
        private String routeName;

        public String getTitle(){
            // Joins routeName, routeCode and zh with single spaces; zh is concatenated directly
            // rather than through replaceNullBlank, so a null zh shows as the text "null".
            return StringUtils.replaceNullBlank(routeName) + " "+ StringUtils.replaceNullBlank(routeCode)+" "+zh ;
        }

        public String getTitle_(){
            // Shorter variant that drops routeCode and uses " | " as the separator between
            // routeName and zh.
            return StringUtils.replaceNullBlank(routeName) + " | "+zh  ;
        }

        public String getDistance() {
            // Parses the stored string to a double, formats it, strips the decimal point through
            // StringUtils, then wraps the result as "距该点 " + value + "m".
            return "距该点 "+ StringUtils.getStringRemoveDecimalPoint(StringUtils.formatDouble(StringUtils.getDoubleByString(distance)))+ "m";
        }

        public String getRouteCode() {
            return routeCode;
        }

        public void setRouteCode(String routeCode) {
            this.routeCode = routeCode;
        }

        public String getRouteName() {
            return routeName;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public String getZh() {
            return zh;
        }

        public void setZh(String zh) {
            this.zh = zh;
        }

        /**
         * Stores the raw value, so setDistance and getDistance are not symmetric: reading back
         * returns the formatted sentence, not this string.
         */
        public void setDistance(String distance) {
            this.distance = distance;
        }

        public List<SurveyPoint> getPointLocationVos() {
            return pointLocationVos;
        }

        public void setPointLocationVos(List<SurveyPoint> pointLocationVos) {
            this.pointLocationVos = pointLocationVos;
        }

        /**
         * One survey record at a point: case and policy identifiers, the surveyor, times and
         * status as plain strings, the point's own files and its list of assessed loss items.
         */
        public static class SurveyPoint implements Serializable {
            private String policyNo;
            private String surveyPerson;
            private String caseNo;
            private String reportTime;
            private String status;
            private String surveyTime;
            private List<MImageInfo> appFileVos;
            private List<SurveyLossItem> pointCheckVos;

            public String getSurveyTime() {
                return surveyTime;
            }

            public void setSurveyTime(String surveyTime) {
                this.surveyTime = surveyTime;
            }

            public String getPolicyNo() {
                return policyNo;
            }

            public void setPolicyNo(String policyNo) {
                this.policyNo = policyNo;
            }

            public String getSurveyPerson() {
                return surveyPerson;
            }

            public void setSurveyPerson(String surveyPerson) {
                this.surveyPerson = surveyPerson;
            }

            public String getCaseNo() {
                return caseNo;
            }

            public void setCaseNo(String caseNo) {
                this.caseNo = caseNo;
            }

            public String getReportTime() {
                return reportTime;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<MImageInfo> getAppFileVos() {
                return appFileVos;
            }

            public void setAppFileVos(List<MImageInfo> appFileVos) {
                this.appFileVos = appFileVos;
            }

            public List<SurveyLossItem> getPointCheckVos() {
                return pointCheckVos;
            }

            public void setPointCheckVos(List<SurveyLossItem> pointCheckVos) {
                this.pointCheckVos = pointCheckVos;
            }

            /**
             * One damaged item with its parent and own project names, damaged quantity, unit,
             * total price and its own attached files.
             */
            public static class SurveyLossItem implements Serializable {
                private String fatherProject; // 父项目名称
                private String project; // 项目名称
                private String ssl; // 受损量
                private String totalPrice; // 总价
                private String unit; // 单位
                private List<MImageInfo> appFileVos;

                public String getTitle(){
                    // Joins fatherProject and project with "-" after each passes through
                    // replaceNullBlank.
                    return StringUtils.replaceNullBlank(fatherProject)+"-"+ StringUtils.replaceNullBlank(project);
                }

                public String getSsl() {
                    // Puts the amount straight before the unit with no separator; ssl goes through
                    // replaceNullZero and unit through replaceNullBlank, so the two fields are
                    // handled by different helpers.
                    return StringUtils.replaceNullZero(ssl)+ StringUtils.replaceNullBlank(unit);
                }

                public String getTotalPrice() {
                    // Unlike getDistance there is no parse-and-format step: the stored string goes
                    // straight to getStringRemoveDecimalPoint and is suffixed with "元".
                    return StringUtils.getStringRemoveDecimalPoint(totalPrice)+"元";
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getFatherProject() {
                    return fatherProject;
                }

                public void setFatherProject(String fatherProject) {
                    this.fatherProject = fatherProject;
                }

                public String getProject() {
                    return project;
                }

                public void setProject(String project) {
                    this.project = project;
                }

                /**
                 * Stores the raw amount; getSsl returns it combined with the unit, so what is set
                 * here is not what the getter gives back.
                 */
                public void setSsl(String ssl) {
                    this.ssl = ssl;
                }

                /**
                 * Stores the raw price; getTotalPrice returns the processed string with "元"
                 * appended.
                 */
                public void setTotalPrice(String totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public List<MImageInfo> getAppFileVos() {
                    return appFileVos;
                }

                public void setAppFileVos(List<MImageInfo> appFileVos) {
                    this.appFileVos = appFileVos;
                }
            }
        }
    }
}
