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

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CarouselBean> carousel;
        private ArrayList<UpDownBean> subject;
        private ArrayList<GradeBean> grade;
        private ArrayList<UpDownBean> up_down;
        private List<CourseBean> course;

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        public ArrayList<UpDownBean> getSubject() {
            return subject;
        }

        public void setSubject(ArrayList<UpDownBean> subject) {
            this.subject = subject;
        }

        public ArrayList<GradeBean> getGrade() {
            return grade;
        }

        public void setGrade(ArrayList<GradeBean> grade) {
            this.grade = grade;
        }

        public ArrayList<UpDownBean> getUp_down() {
            return up_down;
        }

        public void setUp_down(ArrayList<UpDownBean> up_down) {
            this.up_down = up_down;
        }

        public List<CourseBean> getCourse() {
            return course;
        }

        public void setCourse(List<CourseBean> course) {
            this.course = course;
        }

        public static class CarouselBean {
            private String img;
            private String redirect_type;
            private String redirect;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getRedirect_type() {
                return redirect_type;
            }

            public void setRedirect_type(String redirect_type) {
                this.redirect_type = redirect_type;
            }

            public String getRedirect() {
                return redirect;
            }

            public void setRedirect(String redirect) {
                this.redirect = redirect;
            }
        }

        public static class GradeBean {
            private String id;
            private String name;
            /** Set by the app, not sent by the server. */
            private int check;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCheck() {
                return check;
            }

            public void setCheck(int check) {
                this.check = check;
            }
        }

        public static class UpDownBean {
            private String id;
            private String name;
            /** Set by the app, not sent by the server. */
            private int check;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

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

            public void setId(String id) {
                this.id = id;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDigest() {
                return digest;
            }

            public void setDigest(String digest) {
                this.digest = digest;
            }

            public String getLook_num() {
                return look_num;
            }

            public void setLook_num(String look_num) {
                this.look_num = look_num;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
