/*
 * Gson model of the home page reply. DataBean carries the carousel, three filter lists and the
 * courses, and CourseBean is also KeMuM's row type. subject and up_down use UpDownBean, and
 * GradeBean adds nothing to it, so all three filter lists hold an id, a name and a check field the
 * app sets. Those three are declared as ArrayList, so Gson builds ArrayLists for them.
 */
package com.selnolin.model;

import java.util.ArrayList;
import java.util.List;

/**
 * index reply: carousel, filters and courses.
 */
public class ShouYeM {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CarouselBean> carousel;
        private ArrayList<UpDownBean> subject;
        private ArrayList<GradeBean> grade;
        private ArrayList<UpDownBean> up_down;
        /**
         * A missing key leaves this null, and an empty array gives an empty list. The same holds
         * for every list here.
         */
        private List<CourseBean> course;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public ArrayList<UpDownBean> getSubject() {
            return subject;
        }

        public ArrayList<GradeBean> getGrade() {
            return grade;
        }

        public ArrayList<UpDownBean> getUp_down() {
            return up_down;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public static class CarouselBean {
            private String img;
            private String redirect_type;
            private String redirect;

            public String getImg() {
                return img;
            }

            public String getRedirect_type() {
                return redirect_type;
            }

            public String getRedirect() {
                return redirect;
            }
        }

        /** A grade: the same fields as a subject or term entry. */
        public static class GradeBean extends UpDownBean {
        }

        /**
         * UpDownBean is the base for subject, up_down and grade entries. A field added here
         * appears in all three lists.
         */
        public static class UpDownBean {
            private String id;
            private String name;
            /** Set by the app, not sent by the server. */
            private int check;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * check is 0 for each entry just parsed and changes only through setCheck.
             */
            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }
        }

        public static class CourseBean {
            private String id;
            private String cid;
            private String title;
            private String digest;
            private String look_num;
            private String cover;

            public String getId() {
                return id;
            }

            public String getCid() {
                return cid;
            }

            public String getTitle() {
                return title;
            }

            public String getDigest() {
                return digest;
            }

            public String getLook_num() {
                return look_num;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
