#!/usr/bin/env bash
# Build step run by Maven (process-classes): javac's AutoService processor registers the Kotlin
# classes annotated @AutoService for java.util.ServiceLoader, reading their compiled classes (the
# Java ones are registered while javac compiles them). Arguments: build dir, class path.
set -euo pipefail
target=$1
classpath=$2
classes=$(find -L "$target/src" -name '*.kt' -print0 | xargs -0 -r awk '
    FNR == 1 { pkg = "" }
    /^package / { pkg = $2 }
    /@AutoService/ { wanted = 1 }
    wanted && match($0, /class [A-Za-z0-9_]+/) {
        print pkg "." substr($0, RSTART + 6, RLENGTH - 6); wanted = 0 }')
[ -n "$classes" ] || exit 0
processor=$(find ~/.m2/repository/com/google/auto/service/auto-service/1.1.1 \
    ~/.m2/repository/com/google/auto/service/auto-service-annotations/1.1.1 \
    ~/.m2/repository/com/google/auto/auto-common/1.2.1 ~/.m2/repository/com/google/guava/guava/32.0.1-jre \
    ~/.m2/repository/com/google/guava/failureaccess/1.0.1 -name '*.jar' | tr '\n' ':')
javac -proc:only -implicit:none -processorpath "$processor" -cp "$classpath" -d "$target/classes" \
    -processor com.google.auto.service.processor.AutoServiceProcessor $classes
