// Part of the LicenseFragment model stand-in (com.artitk.licensefragment.model), which no registry
// here serves: a known licence and the notice text it produces for a year and copyright holder.
package com.artitk.licensefragment.model;

public enum LicenseType {
    APACHE_LICENSE_20(
            "Licensed under the Apache License, Version 2.0 (the \"License\");\n"
                    + "you may not use this file except in compliance with the License.\n"
                    + "You may obtain a copy of the License at\n\n"
                    + "   http://www.apache.org/licenses/LICENSE-2.0\n\n"
                    + "Unless required by applicable law or agreed to in writing, software\n"
                    + "distributed under the License is distributed on an \"AS IS\" BASIS,\n"
                    + "WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n"
                    + "See the License for the specific language governing permissions and\n"
                    + "limitations under the License.");

    private final String notice;

    LicenseType(String notice) {
        this.notice = notice;
    }

    String noticeFor(String year, String owner) {
        return copyrightLine(year, owner) + notice;
    }

    static String copyrightLine(String year, String owner) {
        StringBuilder line = new StringBuilder("Copyright");
        if (year != null && !year.isEmpty()) {
            line.append(" (C) ").append(year);
        }
        if (owner != null && !owner.isEmpty()) {
            line.append(' ').append(owner);
        }
        return line.append("\n\n").toString();
    }
}
